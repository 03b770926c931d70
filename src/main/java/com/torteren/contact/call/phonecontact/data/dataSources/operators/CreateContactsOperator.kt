/*
 * Declares one suspending call that saves a Contact under a chosen account and reports success as
 * a Boolean.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface CreateContactsOperator {
    suspend fun createContact(
        contact: Contact,
        accountSelected: AccountSource
    ): Boolean
}
