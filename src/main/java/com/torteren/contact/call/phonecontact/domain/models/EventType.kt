/*
 * Maps stored event type ids to label string resources; BIRTHDAY is 3 and ANNIVERSARY is 1, not
 * declaration order.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class EventType(val eventId: Int, val eventTypeTitleResource: Int) {
    BIRTHDAY(3, R.string.event_type_birthday),
    ANNIVERSARY(1, R.string.event_type_anniversary),
    OTHER(2, R.string.other);

    companion object {
        /**
         * Unknown ids such as 0 return null.
         */
        fun eventBy(rawValue: Int) = values().associateBy { it.eventId }[rawValue]
    }
}
