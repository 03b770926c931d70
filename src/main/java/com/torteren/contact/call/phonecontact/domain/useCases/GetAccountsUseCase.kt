/*
 * Contract that exposes the account sources as a flow of lists, plus a flow of the selected
 * source, which may be null.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import kotlinx.coroutines.flow.Flow

interface GetAccountsUseCase {

    suspend fun getAccounts(): Flow<List<AccountSource>>

    suspend fun getSelectedAccount(): Flow<AccountSource?>
}
