/*
 * Keeps a cached list of account sources in a state flow that collectors can observe, and fills it
 * from the accounts data source when asked. Callers run fetch to load it; later calls reuse the
 * cached list unless the load is forced.
 */
package com.milavia.aftercall.data.repositories

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACAccountsDataSource
import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.repositories.ACAccountsRepository
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ACLocalAccountsRepository(private val logger: ACLogger, private val accountsDataSource: ACAccountsDataSource) :
    ACAccountsRepository {

    private val _accountsSources: MutableStateFlow<List<ACAccountSource>> = MutableStateFlow(emptyList())
    override val accountsSources: StateFlow<List<ACAccountSource>> = _accountsSources.asStateFlow()


    override suspend fun fetch(forceUpdate: Boolean) {
        // An empty list counts as not loaded, so if the data source returns no accounts, every
        // later fetch queries it again.
        if (forceUpdate || _accountsSources.value.isEmpty()) {
            logger.logDebug(message = "Fetching local user accounts", tag = this.getTagName())
            _accountsSources.value = accountsDataSource()
        }
    }

}
