/*
 * Single-method contract, usable as a lambda, that supplies messages as a flow.
 */
package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.domain.models.ACMessage
import kotlinx.coroutines.flow.Flow

fun interface ACGetMessagesUseCase {
    fun getMessages(): Flow<List<ACMessage>>
}
