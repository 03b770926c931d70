package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import kotlinx.coroutines.flow.Flow

/**
 * An emission of Pair(null, null) means no contact number matched phoneNumber.
 */
interface ACGetContactsUseCase {
    suspend fun getContact(accounts: List<ACAccountSource>, phoneNumber: String): Flow<Pair<ACContact?, ACPhoneNumber?>>
}
