/*
 * Contract supplying the message list as a flow that may emit repeatedly.
 */
package com.milavia.aftercall.domain.repositories

import com.milavia.aftercall.domain.models.ACMessage
import kotlinx.coroutines.flow.Flow

interface ACMessagesRepository {
    fun getMessages(): Flow<List<ACMessage>>
}
