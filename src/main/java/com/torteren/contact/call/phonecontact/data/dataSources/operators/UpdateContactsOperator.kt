/*
 * Declares suspending contact updates: one writes a contact's details under a chosen account, and
 * the other sets the starred flag on a list of contacts.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface UpdateContactsOperator {

    suspend fun updateContactDetails(contact: Contact, accountSelected: AccountSource): Boolean

    suspend fun updateContactsStarred(contacts: List<Contact>, areStarred: Boolean): Boolean
}
