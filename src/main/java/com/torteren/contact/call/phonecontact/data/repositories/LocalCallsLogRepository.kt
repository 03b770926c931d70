/*
 * Loads the call log, links calls to contacts by national phone format, and publishes the result
 * as a map from number to calls. fetch builds a lookup from contacts, enriches the newest call per
 * number, then passes the whole list to update, which groups it for the state flow. The work runs
 * inside a timing wrapper.
 */
package com.torteren.contact.call.phonecontact.data.repositories

import com.torteren.contact.call.phonecontact.data.dataSources.CallsLogDataSource
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureSuspendedExecutionTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocalCallsLogRepository(
    private val callsLogDataSource: CallsLogDataSource
) : CallsLogRepository {

    private val _callsLog = MutableStateFlow<Map<String, List<CallLogModel>>>(mutableMapOf())
    override val callsLog : StateFlow<Map<String, List<CallLogModel>>>
        get() = _callsLog.asStateFlow()

    override suspend fun fetch(forceUpdate: Boolean, contacts: List<Contact>) {
        // Skips reloading while a non-empty log is cached, unless forceUpdate is set.
        if (_callsLog.value.isNotEmpty() && !forceUpdate) return
        measureSuspendedExecutionTime(tag = "LocalCallsLogRepository fetch callsLog") {
            // When two contacts share a national number, toMap keeps the contact that comes later
            // in the list.
            val contactByPhoneNationalFormat = contacts
                .flatMap { contact -> contact.contactPhoneNumbers.map { phoneNumber -> phoneNumber.nationalFormat to contact } }
                .toMap()

            // Only the latest call of each number gets the contact details
            val callsLog = callsLogDataSource()
                .groupBy { it.phoneNumberNationalFormat }
                .map { (_, value) ->
                    value.maxByOrNull { it.date }
                        ?.let {
                            val contact = contactByPhoneNationalFormat[it.phoneNumberNationalFormat]
                            // With no matching contact, updateCallLog clears the names to empty
                            // strings and contactId and phoneType to null.
                            updateCallLog(it, contact, getContactPhoneNumber(contact, it.phoneNumber))
                        }
                    // Returns the whole group, so every call stays in the list; only the newest
                    // entry was changed in place. For example, calls to A at times 1 and 5 and to
                    // B at time 3 enrich A@5 and B@3 and keep all three.
                    return@map value
                }
                .flatten()
            update(callsLog)
            callsLog
        }
    }

    override suspend fun update(callsLog: List<CallLogModel>) {
        // Regroups by national format, so each key's list keeps the incoming call order.
        _callsLog.value = callsLog
            .groupBy { it.phoneNumberNationalFormat }
            .toMutableMap()
    }

    private fun updateCallLog(callLog: CallLogModel, contact: Contact?, contactPhoneNumber: PhoneNumber?) {
        callLog.contactId = contact?.contactIdSimple
        callLog.contactFirstName = contact?.firstName ?: ""
        callLog.contactSurname = contact?.surName ?: ""
        // Uses the full photo when the contact has one, otherwise the thumbnail.
        callLog.photoUri = contact?.contactPhotoUri ?: contact?.contactPhotoThumbUri
        // Keeps the call's own number when no contact number matched or the default number is
        // blank.
        callLog.phoneNumber = contactPhoneNumber?.getDefaultNumber()?.takeIf { it.isNotBlank() } ?: callLog.phoneNumber
        callLog.phoneType = contactPhoneNumber?.type?.phoneNumberTypeTitleResource
    }
    /**
     * Returns the first contact number that comparePhoneWith matches to the call's raw number, or
     * null when there is no contact.
     */
    private fun getContactPhoneNumber(contact: Contact?, phoneNumber: String): PhoneNumber? = contact
        ?.contactPhoneNumbers
        ?.firstOrNull { it.comparePhoneWith(phoneNumber) }
}
