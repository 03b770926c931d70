/*
 * Runs a non-forced fetch of account sources on the IO dispatcher and suspends until it finishes.
 * It then returns the repository's StateFlow, so collectors receive the fetched list and any later
 * updates on their own context.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.repositories.ACAccountsRepository
import com.milavia.aftercall.domain.useCases.ACGetAccountsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ACDefaultGetAccountsUseCase(
    private val accountsRepository: ACAccountsRepository,
) : ACGetAccountsUseCase {

    override suspend fun getAccounts(): Flow<List<ACAccountSource>> = withContext(Dispatchers.IO) {
        accountsRepository.fetch().let {
            return@withContext accountsRepository.accountsSources
        }
    }
}
