/*
 * Maps each call direction to the string, icon and colour resources the UI uses to show it, each
 * chosen by an exhaustive when.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class CallLogType {
    OUTGOING_TYPE, INCOMING_TYPE, MISSED_TYPE, BLOCKED_TYPE;

    /**
     * Adding a constant forces an update here and in the three getters below, since each when has
     * no else branch.
     */
    val descriptionResource: Int
        get() = when (this) {
            OUTGOING_TYPE -> R.string.outgoing
            INCOMING_TYPE -> R.string.incoming
            MISSED_TYPE -> R.string.missed_Call
            BLOCKED_TYPE -> R.string.block
        }
    val iconResource: Int
        get() = when (this) {
            OUTGOING_TYPE -> R.drawable.ic_phone_outgoing_16
            INCOMING_TYPE -> R.drawable.ic_phone_incoming_16
            MISSED_TYPE -> R.drawable.ic_phone_missed_16
            // Blocked calls use the close action icon rather than a phone icon.
            BLOCKED_TYPE -> R.drawable.ic_action_close
        }
    val iconBgrColorResource: Int
        get() = when (this) {
            OUTGOING_TYPE -> R.color.Color_Alpha_Gray
            INCOMING_TYPE -> R.color.Color_Alpha_Blue
            MISSED_TYPE -> R.color.Color_Alpha_Red
            // Outgoing and blocked calls share the same gray icon background.
            BLOCKED_TYPE -> R.color.Color_Alpha_Gray
        }

    val colorResource: Int
        get() =
            when (this) {
                OUTGOING_TYPE -> R.color.Color_Text_Tertiary
                INCOMING_TYPE -> R.color.Color_Text_Blue
                MISSED_TYPE -> R.color.Color_System_Error
                BLOCKED_TYPE -> R.color.text_dark_color
            }
}
