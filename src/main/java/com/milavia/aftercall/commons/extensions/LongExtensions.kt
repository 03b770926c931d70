/*
 * Turns millisecond values into display text and checks whether a timestamp is at least an hour
 * old. The formatters use the default locale and time zone. Each catches exceptions, logs them
 * with ACLogger and returns null or an empty string.
 */
package com.milavia.aftercall.commons.extensions

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A 24-hour clock, e.g. 14:05.
 */
fun Long.formattedTime(): String? {
    return try {
        val date = Date(this)
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        ACLogger.logWarning("Error formattedTime $this error ${e.printStackTrace()}", this.getTagName())
        null
    }
}

/**
 * A 12-hour clock with a marker, e.g. "02:05 PM" in an English locale.
 */
fun Long.formattedTimeWithMeridiem(): String? {
    return try {
        val date = Date(this)
        SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        ACLogger.logWarning("Error formattedTime $this error ${e.printStackTrace()}", this.getTagName())
        null
    }
}

/**
 * Short weekday, day of month and short month names from the default locale, e.g. "Mon 7, Jan".
 */
fun Long.formattedDate(): String {
    return try {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = this@formattedDate
        }
        val dayOfWeek = calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.SHORT,
            Locale.getDefault())
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.getDisplayName(
            Calendar.MONTH,
            Calendar.SHORT,
            Locale.getDefault()
        )
        "$dayOfWeek $dayOfMonth, $month"
    } catch (e: Exception) {
        ACLogger.logWarning("Error formattedDate $this error ${e.printStackTrace()}", this.getTagName())
        ""
    }
}

/**
 * Treats the receiver as a duration; 3,725,000 ms gives hours 1, minutes 2, seconds 5, and the
 * string "1h  2m  5s", because %2d pads single digits with a space.
 */
fun Long.formattedToTimeDuration(): String {
    return try {
        // Hours are taken modulo 24, so 25 hours (90,000,000 ms) shows as "1h  0m  0s".
        val hours = TimeUnit.MILLISECONDS.toHours(this).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(this).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(this).toInt() % 60
        when {
            hours > 0 -> {
                String.format(locale = Locale.getDefault(), "%dh %2dm %2ds", hours, minutes, seconds)
            }
            minutes > 0 -> {
                String.format(locale = Locale.getDefault(), "%2dm %2ds", minutes, seconds)
            }
            // Any non-negative value ends here at the latest, so 0 ms gives " 0s"; a negative
            // input such as -5000 ms has seconds -5 and falls through to "".
            seconds >= 0-> {
                String.format(locale = Locale.getDefault(), "%2ds", seconds)
            }
            else -> {
                ""
            }
        }
    } catch (e: Exception) {
        ACLogger.logWarning("Error formattedToTimeDuration $this error ${e.printStackTrace()}", this.getTagName())
        return ""
    }
}

/**
 * Compares against the current clock, so a timestamp exactly 3,600,000 ms old returns true and a
 * future timestamp gives a negative difference and false.
 */
fun Long.isOneHourOrMoreBeforeNow(): Boolean {
    val oneHourInMillis = 60 * 60 * 1000
    return try {
        val currentTime = System.currentTimeMillis()
        (currentTime - this) >= oneHourInMillis
    } catch (e: Exception) {
        ACLogger.logWarning("Error isOneHourOrMoreBeforeNow $this error ${e.printStackTrace()}", this.getTagName())
        return false
    }
}
