/*
 * Contract for cancelling a previously scheduled reminder alarm, given an Android Context.
 */
package com.milavia.aftercall.domain.useCases

import android.content.Context
import com.milavia.aftercall.domain.models.ACReminder

interface ACDeleteReminderUseCase {
    fun cancelReminderAlarm(context: Context, reminder: ACReminder)
}
