/*
 * Models one call, from the system dialer or a VoIP app, as a serializable record built around
 * start and end timestamps in epoch milliseconds. Formatted times, a duration and a grouping key
 * are computed on each read rather than stored.
 */
package com.milavia.aftercall.domain.models

import android.graphics.drawable.Drawable
import com.milavia.aftercall.commons.extensions.formattedTimeWithMeridiem
import com.milavia.aftercall.commons.extensions.formattedToTimeDuration
import java.io.Serializable
import java.util.Date

data class ACCallLog(

    var phoneNumber: String?,

    var phoneType: String? = null,

    var callType: ACCallLogType,

    val startTime: Long?,

    val endTime: Long?,

    var voipAppName: String? = null,

    var voipCaller: String? = null,

    @Transient
    var voipAppIcon: Drawable? = null,

    var voipAppPackageName: String? = null

) : Serializable {

    val startTimeFormatted: String?
        get() = startTime?.formattedTimeWithMeridiem()

    val endTimeFormatted: String?
        get() = endTime?.formattedTimeWithMeridiem()

    // Finished calls use end - start; ongoing calls (or no start) fall back to elapsed time since start
    private val duration: Long?
        get() {
            endTime?.let { end ->
                startTime?.let { return end - it }
            }
            // Recomputed on every read, so an ongoing call's formatted duration grows between
            // reads; the result is null only when startTime is null.
            return startTime?.let { Date().time - it }
        }

    val durationFormatted: String?
        get() {
            duration?.let {
                return it.formattedToTimeDuration()
            }
            return null
        }

    val key: String
        get() {
            // A null or empty phone number takes the VoIP branch, where missing parts print as
            // "null": number "555" gives "system_555", and package "a.b" with no caller gives
            // "a.b_null".
            return if (phoneNumber?.isEmpty() == false) {
                "system_$phoneNumber"
            } else {
                val voipApp = voipAppPackageName
                val userVoip = voipCaller
                "${voipApp}_$userVoip"
            }
        }

    override fun toString(): String = """
            ACCallLog {
                phoneNumber = $phoneNumber,
                phoneType = $phoneType,
                callType = $callType,
                startTime = $startTime,
                voipAppName = $voipAppName,
                voipCaller = $voipCaller,
                endTime = $endTime
            }
        """.trimIndent()
}
