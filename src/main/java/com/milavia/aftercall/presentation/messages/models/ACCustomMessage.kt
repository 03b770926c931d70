/*
 * Holds the typed text; itemType is fixed at CUSTOM, whose value is 1.
 */
package com.milavia.aftercall.presentation.messages.models

/**
 * The editable row where the user types their own message.
 */
data class ACCustomMessage(val message: String) : ACItemMessage {

    override val itemType: ACItemMessage.Type
        get() = ACItemMessage.Type.CUSTOM
}
