/*
 * Reloads the call log on the IO dispatcher and hands it every contact the contacts repository
 * currently holds. The permission check runs inside the IO block, so a denied check simply ends
 * the suspend call without fetching.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultUpdateCallsLogsUseCase(
    private val contactsRepository: ContactsRepository,
    private val callsLogRepository: CallsLogRepository,
    private val permissionsCoordinator: PermissionsCoordinator,
) : UpdateCallsLogsUseCase {

    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) return@withContext

            // The repository value is a map of contact lists; flattening merges every group into
            // one list, and an empty map gives an empty list.
            val contacts = contactsRepository.contacts.value.values.flatten()
            callsLogRepository.fetch(true, contacts)
        }
    }
}
