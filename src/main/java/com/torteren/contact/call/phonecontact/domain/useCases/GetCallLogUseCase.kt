/*
 * Contract for reading the call log as flows: the whole log, a nullable latest entry for one phone
 * number, and all entries for that number.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import kotlinx.coroutines.flow.Flow

interface GetCallLogUseCase {

    suspend fun getCallsLog(): Flow<List<CallLogModel>>

    suspend fun lastPhoneCallLog(phoneNumber: String): Flow<CallLogModel?>

    suspend fun phoneCallsLog(phoneNumber: String): Flow<List<CallLogModel>>
}
