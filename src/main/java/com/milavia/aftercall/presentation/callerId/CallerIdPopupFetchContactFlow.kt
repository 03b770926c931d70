/*
 * Wraps the contacts use case: given an account list, it returns the contact lookup for the stored
 * phone number. The lookup is moved onto the IO dispatcher so the upstream work runs off the
 * collector's thread.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal data class CallerIdPopupFetchContactFlow(
    private val popup: CallerIdPopup,
    private val phoneNumber: String
) {

    suspend operator fun invoke(
        accounts: List<ACAccountSource>
    ): Flow<Pair<ACContact?, ACPhoneNumber?>> = popup.getContactsUseCase.getContact(
        accounts,
        phoneNumber
    ).flowOn(Dispatchers.IO)
}
