/*
 * Contract for contact data keyed by contact id, each id mapping to a list of entries; fetch is
 * limited to the given account names, and every write reports success as a Boolean.
 */
package com.torteren.contact.call.phonecontact.domain.repositories

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import kotlinx.coroutines.flow.StateFlow

interface ContactsRepository {

    val contacts: StateFlow<Map<Int, List<Contact>>> // Map<contactId, contactData>

    suspend fun fetch(forceUpdate: Boolean = false, accountsSourcesNames: List<String>): Map<Int, List<Contact>>

    suspend fun createContactData(
        contact: Contact,
        selectedAccountSource: AccountSource
    ): Boolean


    /**
     * Takes both the original and the newly chosen account, so an implementation can tell whether
     * the contact moves between accounts.
     */
    suspend fun updateContactData(
        contact: Contact,
        originalAccountSelected: AccountSource,
        accountSelected: AccountSource
    ): Boolean

    suspend fun updateContactsStarred(contacts: List<Contact>, areStarred: Boolean): Boolean

    suspend fun deleteContacts(contacts: List<Contact>): Boolean
}
