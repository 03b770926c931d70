/*
 * Lists the kinds of after-call info rows and maps each kind to drawable and colour resource IDs
 * for its icon, icon background and text tint. Every mapping is a when expression over all six
 * constants, so adding a constant without extending all three methods fails to compile.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.home.models

import com.torteren.contact.call.phonecontact.R

enum class ItemInfoCallsType {
    HELP_INFO,
    SUMMARY,
    MISSED_CALLS,
    INCOMING_CALLS,
    OUTGOING_CALLS,
    BLOCKED_CALLS;

    /**
     * Returns a drawable resource ID; the missed, incoming and outgoing kinds each get their own
     * phone icon, while the others use general action icons.
     */
    fun getIconResource(): Int {
        return when (this) {
            HELP_INFO -> R.drawable.ic_about_us
            SUMMARY -> R.drawable.ic_action_call
            MISSED_CALLS -> R.drawable.ic_phone_missed_16
            INCOMING_CALLS -> R.drawable.ic_phone_incoming_16
            OUTGOING_CALLS -> R.drawable.ic_phone_outgoing_16
            BLOCKED_CALLS -> R.drawable.ic_action_close
        }
    }

    /**
     * HELP_INFO and SUMMARY share one surface colour, as do OUTGOING_CALLS and BLOCKED_CALLS, so
     * the background alone does not tell those pairs apart.
     */
    fun getIconBgrColorResource(): Int {
        return when (this) {
            HELP_INFO -> R.color.Color_Surface_100
            SUMMARY -> R.color.Color_Surface_100
            MISSED_CALLS -> R.color.Color_Alpha_Red
            INCOMING_CALLS -> R.color.Color_Alpha_Blue
            OUTGOING_CALLS -> R.color.Color_Alpha_Gray
            BLOCKED_CALLS -> R.color.Color_Alpha_Gray
        }
    }

    /**
     * Only MISSED_CALLS maps to the error colour and only OUTGOING_CALLS to the tertiary text
     * colour; the other four share the blue text colour.
     */
    fun getColorResource(): Int {
        return when (this) {
            HELP_INFO -> R.color.Color_Text_Blue
            SUMMARY -> R.color.Color_Text_Blue
            MISSED_CALLS -> R.color.Color_System_Error
            INCOMING_CALLS -> R.color.Color_Text_Blue
            OUTGOING_CALLS -> R.color.Color_Text_Tertiary
            BLOCKED_CALLS -> R.color.Color_Text_Blue
        }
    }
}
