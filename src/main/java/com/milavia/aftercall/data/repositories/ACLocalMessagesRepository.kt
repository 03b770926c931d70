/*
 * Hands out the data source's messages flow unchanged and logs a debug line each time it is
 * requested.
 */
package com.milavia.aftercall.data.repositories

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACMessagesDataSource
import com.milavia.aftercall.domain.models.ACMessage
import com.milavia.aftercall.domain.repositories.ACMessagesRepository
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.flow.Flow

internal class ACLocalMessagesRepository(private val logger: ACLogger, private val dataSource: ACMessagesDataSource) :
    ACMessagesRepository {

    /**
     * The log line is written when the flow is obtained, not when it is collected or emits, so it
     * records requests rather than arriving data.
     */
    override fun getMessages(): Flow<List<ACMessage>> {
        logger.logDebug(message = "Fetching local reminders configuration", tag = this.getTagName())
        return dataSource.getMessages()
    }

}
