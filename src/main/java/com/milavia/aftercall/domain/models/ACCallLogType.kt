/*
 * Lists the kinds of call direction and outcome, and maps each one to an Android CallLog.Calls
 * type constant and to string, drawable and color resources for display. Every mapping is an
 * exhaustive when, so a new constant needs a branch in each property.
 */
package com.milavia.aftercall.domain.models

import android.provider.CallLog
import com.milavia.aftercall.R

enum class ACCallLogType {

    OUTGOING,
    INCOMING,
    MISSED,
    BLOCKED,
    UNKNOWN;

    val systemCallType: Int
        get() = when (this) {
            OUTGOING -> CallLog.Calls.OUTGOING_TYPE
            INCOMING -> CallLog.Calls.INCOMING_TYPE
            MISSED -> CallLog.Calls.MISSED_TYPE
            // BLOCKED maps to REJECTED_TYPE rather than to CallLog.Calls.BLOCKED_TYPE.
            BLOCKED -> CallLog.Calls.REJECTED_TYPE
            // UNKNOWN returns 0 rather than a CallLog.Calls constant.
            UNKNOWN -> 0
        }

    val descriptionResource: Int
        get() = when (this) {
            OUTGOING -> R.string.ac_outgoing
            INCOMING -> R.string.ac_incoming
            MISSED -> R.string.ac_missed_call
            BLOCKED -> R.string.ac_block
            UNKNOWN -> R.string.ac_unknown
        }

    val iconResource: Int
        get() = when (this) {
            OUTGOING -> R.drawable.ac_ic_phone_outgoing
            INCOMING -> R.drawable.ac_ic_phone_incomming
            MISSED -> R.drawable.ac_ic_phone_missed
            BLOCKED -> R.drawable.ac_ic_phone_rejected
            UNKNOWN -> R.drawable.ac_ic_phone_unknow
        }

    /**
     * BLOCKED shares MISSED's red styling and UNKNOWN shares OUTGOING's, both here and in
     * backgroundResource.
     */
    val colorResource: Int
        get() = when (this) {
            OUTGOING -> R.color.ac_text_light_color
            INCOMING -> R.color.ac_blue
            MISSED -> R.color.ac_red
            BLOCKED -> R.color.ac_red
            UNKNOWN -> R.color.ac_text_light_color
        }

    val backgroundResource: Int
        get() = when (this) {
            OUTGOING -> R.drawable.ac_call_type_outgoing_background
            INCOMING -> R.drawable.ac_call_type_incomming_background
            MISSED -> R.drawable.ac_call_type_missed_background
            BLOCKED -> R.drawable.ac_call_type_missed_background
            UNKNOWN -> R.drawable.ac_call_type_outgoing_background
        }

}
