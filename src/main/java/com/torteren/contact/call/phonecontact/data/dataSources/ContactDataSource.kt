package com.torteren.contact.call.phonecontact.data.dataSources

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact

/**
 * Suspending contact operations filtered by account names. Writes report success as a Boolean, and
 * updates get both the original and the newly selected account source.
 */
interface ContactDataSource {

    /*
    -return contacts of the given accounts
     */
    suspend operator fun invoke(accountList: List<String>): Map<Int, List<Contact>>

    /*
    - use to create contact at specified account source

    -return true if creating contact is success else false
     */
    suspend fun createContact(contact: Contact, accountSelected: AccountSource): Boolean

    /*
    - use to update contact details
     */
    suspend fun updateContactDetails(
        contact: Contact,
        originalAccountSelected: AccountSource,
        accountSelected: AccountSource
    ): Boolean

    /*
        delete multiple contacts
     */
    suspend fun deleteContacts(contacts: List<Contact>): Boolean

    /*
        update favorites status of multiple contacts
     */
    suspend fun updateContactsStarred(contacts: List<Contact>, areStarred: Boolean): Boolean

}
