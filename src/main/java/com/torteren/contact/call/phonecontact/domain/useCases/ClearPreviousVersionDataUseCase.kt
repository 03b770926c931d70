/*
 * Action called as a function, taking no input and returning nothing.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

interface ClearPreviousVersionDataUseCase {

    operator fun invoke()
}
