/*
 * Contract for getting account sources as a flow from a suspending call.
 */
package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.domain.models.ACAccountSource
import kotlinx.coroutines.flow.Flow

interface ACGetAccountsUseCase {
    suspend fun getAccounts(): Flow<List<ACAccountSource>>
}
