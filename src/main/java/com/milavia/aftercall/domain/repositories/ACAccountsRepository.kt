/*
 * Contract for loading account sources, optionally forced, and exposing the latest list as state.
 */
package com.milavia.aftercall.domain.repositories

import com.milavia.aftercall.domain.models.ACAccountSource
import kotlinx.coroutines.flow.StateFlow

interface ACAccountsRepository {
    suspend fun fetch(forceUpdate: Boolean = false)
    val accountsSources: StateFlow<List<ACAccountSource>>
}
