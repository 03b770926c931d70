/*
 * Contract for the call log grouped by number in a state flow; fetch needs the contacts list, and
 * update writes a list of entries.
 */
package com.torteren.contact.call.phonecontact.domain.repositories

import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.models.Contact
import kotlinx.coroutines.flow.StateFlow

interface CallsLogRepository {
    val callsLog: StateFlow<Map<String, List<CallLogModel>>> // Map<callNumber, listCalls>

    suspend fun fetch(forceUpdate: Boolean = false, contacts: List<Contact>)

    suspend fun update(callsLog: List<CallLogModel>)
}
