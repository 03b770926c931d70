/*
 * Contract for account sources: observers read a state flow, fetch loads and also returns the
 * list, and update writes a new list.
 */
package com.torteren.contact.call.phonecontact.domain.repositories

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import kotlinx.coroutines.flow.StateFlow

interface AccountsRepository {

    val accountsSources: StateFlow<List<AccountSource>>

    suspend fun fetch(forceUpdate: Boolean = false, selectedAccountName: String?): List<AccountSource>

    suspend fun update(accounts: List<AccountSource>)
}
