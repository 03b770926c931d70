/*
 * Lists the tabs, each with a position, a selected-state icon and a color resource; every entry
 * uses the same white background color.
 */
package com.milavia.aftercall.presentation.commons.models

import com.milavia.aftercall.R

enum class TabType(val position: Int, val icon: Int, val color: Int) {
    HOME(0, R.drawable.ac_ic_call_summary_selected, R.color.ac_background_white),
    MESSAGE(1, R.drawable.ac_ic_messages_selected, R.color.ac_background_white),
    REMINDERS(2, R.drawable.ac_ic_reminder_selected, R.color.ac_background_white),
    MORE_OPTIONS(3, R.drawable.ac_ic_other_selected, R.color.ac_background_white),
}
