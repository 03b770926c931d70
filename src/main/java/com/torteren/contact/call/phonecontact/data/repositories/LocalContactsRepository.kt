/*
 * Keeps the contacts map in a StateFlow and passes create, update, star and delete calls to
 * ContactDataSource. fetch fills that map through the data source's invoke, using the given
 * account names. It returns the stored map unless forceUpdate is set or the map is empty. The
 * write calls leave the stored map unchanged, so collectors of contacts see their effects only
 * after a fetch with forceUpdate.
 */
package com.torteren.contact.call.phonecontact.data.repositories

import com.torteren.contact.call.phonecontact.data.dataSources.ContactDataSource
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocalContactsRepository constructor(
    private val contactDataSource: ContactDataSource
) : ContactsRepository {

    private val _contacts = MutableStateFlow<Map<Int , List<Contact>>>(emptyMap())
    override val contacts: StateFlow<Map<Int , List<Contact>>>
        get() = _contacts

    override suspend fun fetch(
        forceUpdate: Boolean,
        accountsSourcesNames: List<String>
    ): Map<Int , List<Contact>> {
        // An empty map counts as not loaded, so a source that has no contacts is queried again on
        // every fetch.
        if (!forceUpdate && contacts.value.isNotEmpty()) {
            return _contacts.value
        }

        // The flow emits only when the new map differs from the old one.
        _contacts.value = contactDataSource.invoke(
            accountList = accountsSourcesNames
        )
        return _contacts.value
    }

    override suspend fun createContactData(
        contact: Contact,
        selectedAccountSource: AccountSource
    ): Boolean {
        return contactDataSource.createContact(
            contact = contact,
            accountSelected = selectedAccountSource
        )
    }

    override suspend fun updateContactData(
        contact: Contact,
        originalAccountSelected: AccountSource,
        accountSelected: AccountSource
    ) = contactDataSource.updateContactDetails(
        contact = contact,
        originalAccountSelected = originalAccountSelected,
        accountSelected = accountSelected
    )

    override suspend fun updateContactsStarred(
        contacts: List<Contact>,
        areStarred: Boolean
    ) = contactDataSource.updateContactsStarred(
        areStarred = areStarred,
        contacts = contacts
    )

    override suspend fun deleteContacts(contacts: List<Contact>) = contactDataSource.deleteContacts(
        contacts = contacts
    )
}
