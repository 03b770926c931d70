/*
 * Keeps an in-memory list of account sources in a state flow that observers can collect. fetch
 * reads from the data source only when the cache is empty or a refresh is forced, and marks which
 * account is selected. update replaces the list directly without calling the data source.
 */
package com.torteren.contact.call.phonecontact.data.repositories

import com.torteren.contact.call.phonecontact.data.dataSources.AccountsDataSource
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocalAccountsRepository(
    private val accountsDataSource: AccountsDataSource
) : AccountsRepository {

    private val _accountsSources = MutableStateFlow<List<AccountSource>>(emptyList())
    override val accountsSources: StateFlow<List<AccountSource>>
        get() = _accountsSources

    override suspend fun fetch(forceUpdate: Boolean, selectedAccountName: String?): List<AccountSource> {
        // An empty cached list counts as "not loaded", so if the data source returns no accounts,
        // every later call reads it again.
        if (_accountsSources.value.isNotEmpty() && !forceUpdate) return _accountsSources.value
        val accounts = accountsDataSource()
            .map {  accountSource ->
                accountSource.isSelected = accountSource.name.compareAreEquals(selectedAccountName ?: AccountType.PHONE_STORAGE.value)
                accountSource
            }
        _accountsSources.value = accounts
        return accounts
    }

    override suspend fun update(accounts: List<AccountSource>) {
        // The given list is stored as is, and its isSelected flags are not recomputed.
        _accountsSources.value = accounts
    }
}
