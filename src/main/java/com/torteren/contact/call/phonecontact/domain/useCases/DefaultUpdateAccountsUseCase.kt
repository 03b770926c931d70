/*
 * Forces a refresh of the accounts for the given selected account name on the IO dispatcher. The
 * fetch happens only when the data permissions are granted; otherwise the call does nothing.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultUpdateAccountsUseCase(
    private val accountsRepository: AccountsRepository,
    private val permissionsCoordinator: PermissionsCoordinator,
) : UpdateAccountsUseCase {
    override suspend operator fun invoke(selectedAccountName: String?) = withContext(Dispatchers.IO) {
        if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
            accountsRepository.fetch(forceUpdate = true, selectedAccountName = selectedAccountName)
        }
    }
}
