/*
 * Serializable contact event holding a text value and an EventType; equals and hashCode use
 * exactly these two fields, so they stay consistent with each other.
 */
package com.torteren.contact.call.phonecontact.domain.models

import java.io.Serializable

data class Event(
    var value: String = "",
    var type: EventType = EventType.OTHER,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (value != other.value) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
