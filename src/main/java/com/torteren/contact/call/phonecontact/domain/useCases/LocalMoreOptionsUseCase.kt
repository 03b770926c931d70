/*
 * Picks which MoreOption actions to offer for a contact id or a phone number and returns them as a
 * Flow, working on the IO dispatcher. invoke finds the contact through GetContactsUseCase by id
 * when the id is non-negative, otherwise by number. It then maps each emitted contact to options
 * built from that contact's data. When no contact is found, it falls back to add-contact options.
 * Exceptions thrown while building the flow give a flow of an empty list.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.util.Log
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.MoreOption
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LocalMoreOptionsUseCase(private val getContactsUseCase: GetContactsUseCase) :
    MoreOptionsUseCase {
    override suspend fun invoke(simpleContactId: Int, phoneNumber: String?) =
        withContext(Dispatchers.IO) {
            try {
                // With a negative id and no usable number there is nothing to look up, so the
                // default options are emitted directly; for example, id -1 with a null number
                // gives [ADD_CONTACT].
                if (simpleContactId < 0 && (phoneNumber.isNullOrBlank())) {
                    flow { emit(handleMoreOptionsDefault(phoneNumber)) }
                } else {
                    val contactOption = if (simpleContactId >= 0) {
                        getContactsUseCase.getContact(simpleContactId)
                    } else {
                        // Without an id, the contact is looked up by the call's number.
                        phoneNumber?.let { getContactsUseCase.getContact(it) }
                    }
                    // A null emitted contact means no match and falls back to the default options,
                    // and a null flow from the lookup does the same.
                    contactOption?.map { contact ->
                        contact?.let {
                            handleMoreOptionsContact(it)
                        } ?: handleMoreOptionsDefault(phoneNumber)
                    } ?: flow {
                        emit(handleMoreOptionsDefault(phoneNumber))
                    }
                }
            } catch (e: Exception) {
                Log.w(this.getTagName(), e.stackTraceToString())
                flow { emit(emptyList<MoreOption>()) }
            }
        }

    /**
     * EDIT_CONTACT always comes first, and the rest follow in the order added; a contact with an
     * email and phones only gives [EDIT_CONTACT, MAIL, MESSAGES].
     */
    private fun handleMoreOptionsContact(contact: Contact): List<MoreOption> {
        val response = mutableListOf<MoreOption>()
        response.add(MoreOption.EDIT_CONTACT)
        if (contact.contactEmail.isNotEmpty()) response.add(MoreOption.MAIL)
        if (contact.contactPhoneNumbers.isNotEmpty()) response.add(MoreOption.MESSAGES)
        if (contact.contactEvents.isNotEmpty()) response.add(MoreOption.CALENDAR)
        if (contact.websites.isNotEmpty()) response.add(MoreOption.WEB)
        return response
    }

    private fun handleMoreOptionsDefault(phoneNumber: String?): List<MoreOption> {
        val response = mutableListOf<MoreOption>()
        response.add(MoreOption.ADD_CONTACT)
        // A blank number such as "  " leaves only [ADD_CONTACT].
        if (!phoneNumber.isNullOrBlank()) response.add(MoreOption.MESSAGES)
        return response
    }
}
