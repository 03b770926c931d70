/*
 * Contract for loading contacts of named account sources, exposed as state grouped under Int keys.
 */
package com.milavia.aftercall.domain.repositories

import com.milavia.aftercall.domain.models.ACContact
import kotlinx.coroutines.flow.StateFlow

interface ACContactsRepository {
    /**
     * Because forceUpdate's default comes before a required parameter, a call that omits it must
     * pass accountsSourcesNames by name.
     */
    suspend fun fetch(
        forceUpdate: Boolean = false,
        accountsSourcesNames: List<String>,
    )

    val contacts: StateFlow<Map<Int, List<ACContact>>>
}
