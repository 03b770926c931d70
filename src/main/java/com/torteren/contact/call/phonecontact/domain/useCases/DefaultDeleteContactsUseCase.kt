/*
 * Deletes the given contacts through the repository on the IO dispatcher and returns its result,
 * or false without calling it when data permissions are missing. Unlike the create use case, no
 * exception is caught here, so a repository failure reaches the caller.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.ContentResolver
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultDeleteContactsUseCase(
    private val contactsRepository: ContactsRepository,
    private val permissionsCoordinator: PermissionsCoordinator
) : DeleteContactsUseCase {

    override suspend operator fun invoke(
        contentResolver: ContentResolver,
        contacts: List<Contact>
    ) : Boolean = withContext(Dispatchers.IO) {
        // Stays false when permissions are missing, the same value a failed delete returns.
        var deleted = false

        if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
            deleted = contactsRepository.deleteContacts(contacts)
        }

        return@withContext deleted
    }
}
