/*
 * Declares a suspending operation that deletes the given contacts and reports success as a
 * Boolean.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import com.torteren.contact.call.phonecontact.domain.models.Contact

interface DeleteContactsOperator {

    suspend fun deleteContacts(contacts: List<Contact>): Boolean
}
