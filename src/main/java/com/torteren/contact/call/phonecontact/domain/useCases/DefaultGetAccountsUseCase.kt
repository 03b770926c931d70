package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Default implementation of [GetAccountsUseCase].
 *
 * It triggers fetching account sources from the [AccountsRepository] and exposes
 * the resulting list. Fetching only happens when the required permissions are granted.
 *
 * @property accountsRepository Repository source for accounts.
 * @property getPreferencesUseCase Used to determine the currently selected account source.
 * @property permissionsCoordinator Used to verify permissions before fetching.
 */
class DefaultGetAccountsUseCase(
    private val accountsRepository: AccountsRepository,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val permissionsCoordinator: PermissionsCoordinator
) : GetAccountsUseCase {

    /**
     * Fetching is skipped without data permissions, so the returned flow then carries only what
     * the repository already holds.
     */
    override suspend fun getAccounts(): Flow<List<AccountSource>> {
        // Do not attempt to fetch accounts without the permissions required for data.
        if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
            // Delegate to repo to start fetching
            accountsRepository.fetch(selectedAccountName = getPreferencesUseCase.selectedAccountSource)
        }
        // Always return the flow, even without permissions.
        return accountsRepository.accountsSources
    }

    /**
     * Only reading the source runs on Dispatchers.IO; the mapping below runs in whatever context
     * collects the returned flow.
     */
    override suspend fun getSelectedAccount(): Flow<AccountSource?> = withContext(Dispatchers.IO) {
        val source = accountsRepository.accountsSources
        object : Flow<AccountSource?> {
            // Locally transform the collected list to find the single selected item.
            override suspend fun collect(collector: FlowCollector<AccountSource?>) {
                // Emits once per upstream list, repeats included. Emits null when the list is
                // empty or nothing is selected; the first selected account wins.
                source.collect { accounts ->
                    collector.emit(accounts.firstOrNull { account -> account.isSelected })
                }
            }
        }
    }
}
