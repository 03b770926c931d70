/*
 * Rows report a Type; adapters switch on value, so the values must stay distinct.
 */
package com.milavia.aftercall.presentation.messages.models

/**
 * A row of the messages list; itemType.value is the adapter's view type.
 */
interface ACItemMessage {
    val itemType: Type

    enum class Type(val value: Int) {
        DEFAULT(0),
        CUSTOM(1)
    }
}
