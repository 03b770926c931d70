/*
 * Supplies the bundled message list by parsing the raw JSON resource messages into ACMessage
 * objects. When collected, the flow emits the parsed list. If loading or parsing throws, it logs
 * the error and emits an empty list, so a collector still receives one list.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.commons.ACLocalJsonReader
import com.milavia.aftercall.data.dataSources.ACMessagesDataSource
import com.milavia.aftercall.domain.models.ACMessage
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ACLocalMessagesDataSource(
    private val logger: ACLogger,
    private val jsonReader: ACLocalJsonReader
) : ACMessagesDataSource {

    override fun getMessages(): Flow<List<ACMessage>> = flow {
        try {
            // The parsed array is copied into an ArrayList, so collectors receive a list rather
            // than the array the reader returns.
            emit(
                ArrayList(
                    jsonReader.loadAndParseJson(
                        R.raw.messages,
                        Array<ACMessage>::class.java
                    ).toList()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error fetching local messages configuration error: $e", this.getTagName())
            emit(listOf())
        }
    }
}
