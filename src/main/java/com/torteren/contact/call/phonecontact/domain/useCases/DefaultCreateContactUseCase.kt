/*
 * Saves a new contact through the contacts repository on the IO dispatcher, only for a contact
 * with a negative simple id and only when data permissions are granted. Any exception is logged
 * and becomes false, so callers get one Boolean for every outcome.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.util.Log
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultCreateContactUseCase(
    private val contactsRepository: ContactsRepository,
    private val permissionsCoordinator: PermissionsCoordinator
) : CreateContactUseCase {

    override suspend operator fun invoke(
        contact: Contact,
        selectedAccountSource: AccountSource
    ) : Boolean = withContext(Dispatchers.IO) {
        var saved = false
        try {
            // Only a negative simple id goes on; for example an id of 5 skips the save and returns
            // false without calling the repository, while -1 continues to the permission check.
            if (contact.contactIdSimple < 0) {
               if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
                   saved = contactsRepository.createContactData(contact, selectedAccountSource)
               }
            }
        }catch (ex: Exception){
            val tag = getTagName()
            ex.printStackTrace()
            Log.e(tag,"Error save contact use case: $ex")
        }
        return@withContext saved
    }
}
