/*
 * Exposes the repository's messages flow, which is obtained once when the use case is built, so
 * every getMessages call returns that same flow instance.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import com.milavia.aftercall.domain.models.ACMessage
import com.milavia.aftercall.domain.repositories.ACMessagesRepository
import com.milavia.aftercall.domain.useCases.ACGetMessagesUseCase
import kotlinx.coroutines.flow.Flow

class ACDefaultGetMessagesUseCase(
    private val repository: ACMessagesRepository
) : ACGetMessagesUseCase {

    private val messages: Flow<List<ACMessage>> = repository.getMessages()

    override fun getMessages(): Flow<List<ACMessage>> {
        return messages
    }
}
