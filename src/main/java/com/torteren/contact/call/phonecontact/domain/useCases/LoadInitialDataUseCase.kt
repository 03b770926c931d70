/*
 * Contract for one suspending invocation that takes no arguments and returns nothing.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

interface LoadInitialDataUseCase {

    suspend operator fun invoke()
}
