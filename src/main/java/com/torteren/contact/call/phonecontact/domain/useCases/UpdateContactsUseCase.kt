/*
 * Suspending contract for contact updates: invoke takes a required account name, while editing a
 * contact across account sources and batch starring each return a Boolean result.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface UpdateContactsUseCase {
    suspend operator fun invoke(selectedAccountName: String)
    suspend fun updateContact(
        contact: Contact,
        originalAccountSelected: AccountSource,
        accountSelected: AccountSource,
    ): Boolean
    suspend fun updateContactsStarred(contacts: List<Contact>, areStarred: Boolean): Boolean
}
