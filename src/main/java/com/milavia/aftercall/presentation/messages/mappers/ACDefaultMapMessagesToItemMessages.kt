/*
 * Turns domain messages into list items by copying them in order and then appending one
 * ACCustomMessage built from an empty string, so the output always has one more entry than the
 * input.
 */
package com.milavia.aftercall.presentation.messages.mappers

import com.milavia.aftercall.domain.models.ACMessage
import com.milavia.aftercall.presentation.messages.models.ACCustomMessage
import com.milavia.aftercall.presentation.messages.models.ACItemMessage

class ACDefaultMapMessagesToItemMessages : ACMapMessagesToItemMessages {
    override fun map(message: List<ACMessage>): List<ACItemMessage> {
        val messages = arrayListOf<ACItemMessage>()
        messages.addAll(message)
        messages.add(ACCustomMessage(""))
        return messages
    }
}
