/*
 * Suspending, argument-free contract whose instances are called directly like a function.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

interface UpdateCallsLogsUseCase {
    suspend operator fun invoke()
}
