/*
 * Small helpers for running code on a null Date and for setting a Calendar to an exact minute.
 */
package com.milavia.aftercall.commons.extensions

import java.util.Calendar
import java.util.Date

inline fun Date?.ifNull(action: () -> Unit): Date? {
    if (this == null) {
        action()
    }
    return this
}

/**
 * Mutates the receiver; month follows Calendar's zero-based numbering, and seconds and
 * milliseconds are zeroed so the result falls exactly on the minute.
 */
fun Calendar.setDateTimeAndGetMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
    this.set(Calendar.YEAR, year)
    this.set(Calendar.MONTH, month)
    this.set(Calendar.DAY_OF_MONTH, day)
    this.set(Calendar.HOUR_OF_DAY, hour)
    this.set(Calendar.MINUTE, minute)
    this.set(Calendar.SECOND, 0)
    this.set(Calendar.MILLISECOND, 0)
    return this.timeInMillis
}
