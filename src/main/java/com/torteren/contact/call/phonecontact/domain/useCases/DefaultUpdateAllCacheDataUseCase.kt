/*
 * Refreshes cached accounts, contacts and call logs for the account source saved in preferences.
 * It stops early when data permissions are missing or no source is selected. Otherwise it awaits
 * the three update use cases in a fixed order.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

class DefaultUpdateAllCacheDataUseCase(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val updateAccountsUseCase: UpdateAccountsUseCase,
    private val updateContactsUseCase: UpdateContactsUseCase,
    private val updateCallsLogsUseCase: UpdateCallsLogsUseCase,
    private val permissionsCoordinator: PermissionsCoordinator,
) : UpdateAllCacheDataUseCase {

    override suspend fun invoke() {
        if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) return

        // A null selected source means there is nothing to refresh.
        val accountSource = getPreferencesUseCase.selectedAccountSource ?: return

        updateAccountsUseCase.invoke(accountSource)
        updateContactsUseCase.invoke(accountSource)
        // Call logs come after contacts so any contact matching in the log update sees the
        // reloaded contacts.
        updateCallsLogsUseCase.invoke()
    }
}
