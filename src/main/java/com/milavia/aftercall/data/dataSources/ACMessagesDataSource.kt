/*
 * Exposes messages as a Flow, where each emission is a whole list.
 */
package com.milavia.aftercall.data.dataSources

import com.milavia.aftercall.domain.models.ACMessage
import kotlinx.coroutines.flow.Flow

internal interface ACMessagesDataSource {
    fun getMessages(): Flow<List<ACMessage>>
}
