package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import kotlinx.coroutines.flow.Flow

/**
 * A null emission means no contact and number pair was produced for phoneNumber.
 */
interface ACGetContactsUseCase {
    suspend fun getContact(accounts: List<ACAccountSource>, phoneNumber: String): Flow<Pair<ACContact, ACPhoneNumber>?>
}
