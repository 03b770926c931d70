/*
 * Contract for converting domain messages into the item list that the messages view model
 * publishes.
 */
package com.milavia.aftercall.presentation.messages.mappers

import com.milavia.aftercall.domain.models.ACMessage
import com.milavia.aftercall.presentation.messages.models.ACItemMessage

interface ACMapMessagesToItemMessages {
    fun map(message: List<ACMessage>): List<ACItemMessage>
}
