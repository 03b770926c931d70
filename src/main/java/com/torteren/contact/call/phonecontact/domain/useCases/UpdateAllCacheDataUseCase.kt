/*
 * Suspending, argument-free contract that callers call directly through operator invoke.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

interface UpdateAllCacheDataUseCase {
    suspend operator fun invoke()
}
