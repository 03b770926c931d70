/*
 * Keeps contacts, grouped under integer keys, in a state flow that collectors can observe, and
 * loads them from the contact data source for the given account names. A later fetch reuses the
 * cached map unless it is forced or the map is still empty.
 */
package com.milavia.aftercall.data.repositories

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACContactDataSource
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.repositories.ACContactsRepository
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ACLocalContactsRepository(private val logger: ACLogger, private val contactDataSource: ACContactDataSource) :
    ACContactsRepository {

    private val _contacts: MutableStateFlow<Map<Int, List<ACContact>>> = MutableStateFlow(emptyMap())
    override val contacts: StateFlow<Map<Int, List<ACContact>>> = _contacts.asStateFlow()


    override suspend fun fetch(forceUpdate: Boolean, accountsSourcesNames: List<String>) {
        if (forceUpdate || _contacts.value.isEmpty()) {
            logger.logDebug(message = "Fetching local user contacts", tag = this.getTagName())
            // The account names only matter when a load happens; if the map is already filled and
            // forceUpdate is false, a different name list is ignored and the old map stays.
            _contacts.value = contactDataSource(accountList = accountsSourcesNames)
        }
    }

}
