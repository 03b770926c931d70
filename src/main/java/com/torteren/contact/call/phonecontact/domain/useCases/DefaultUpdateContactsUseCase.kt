/*
 * Runs contact reloads and edits against the contacts repository on the IO dispatcher, each behind
 * the data-permissions check. The reload ignores any result. The edit and starring methods return
 * the repository's Boolean, or false without calling the repository when permissions are missing.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultUpdateContactsUseCase(
    private val contactsRepository: ContactsRepository,
    private val permissionsCoordinator: PermissionsCoordinator,
) : UpdateContactsUseCase {

    override suspend fun invoke(selectedAccountName: String) {
        withContext(Dispatchers.IO) {
            if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) return@withContext

            // Only the one selected account is fetched, wrapped as a single-element list.
            contactsRepository.fetch(true, listOf(selectedAccountName))
        }
    }

    override suspend fun updateContact(
        contact: Contact,
        originalAccountSelected: AccountSource,
        accountSelected: AccountSource,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // Missing permissions yield false, the same value a failed repository update would
            // return.
            if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) false
            else contactsRepository.updateContactData(contact, originalAccountSelected, accountSelected)
        }
    }

    override suspend fun updateContactsStarred(contacts: List<Contact>, areStarred: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            // One Boolean covers the whole batch, whether it is starring or unstarring every
            // listed contact.
            if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) false
            else contactsRepository.updateContactsStarred(contacts, areStarred)
        }
    }
}
