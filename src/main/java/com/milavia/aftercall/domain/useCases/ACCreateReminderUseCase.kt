/*
 * Contract for scheduling a system alarm for a reminder, given an Android Context.
 */
package com.milavia.aftercall.domain.useCases

import android.content.Context
import com.milavia.aftercall.domain.models.ACReminder

interface ACCreateReminderUseCase {
    fun createReminderAlarm(context: Context, reminder: ACReminder)
}
