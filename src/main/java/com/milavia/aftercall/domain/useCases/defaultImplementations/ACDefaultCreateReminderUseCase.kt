/*
 * Schedules a broadcast alarm for a reminder, then appends the reminder to the list kept in
 * preferences. createReminderAlarm gets the AlarmManager and calls setReminderAlarm. That method
 * builds an Intent for ACReminderReceiver carrying the reminder's id, title and color, and wraps
 * it in a PendingIntent keyed by the id. The reminder list is then read, extended and written
 * back. The Intent and request code match those built by the delete use case, so cancellation
 * finds the same alarm.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.receivers.ACReminderReceiver
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACCreateReminderUseCase
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.models.ACIntents

class ACDefaultCreateReminderUseCase(
    private val logger: ACLogger,
    private val getPreferencesUseCase: ACGetPreferencesUseCase,
    private val updatePreferencesUseCase: ACUpdatePreferencesUseCase,
) : ACCreateReminderUseCase {

    override fun createReminderAlarm(context: Context, reminder: ACReminder) {
        try {

            logger.logDebug("create reminder alarm for: $reminder", getTagName())

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // If the service is missing or is not an AlarmManager, nothing is scheduled and
            // preferences stay unchanged.
            alarmManager?.let {
                setReminderAlarm(
                    context = context,
                    alarmManager = alarmManager,
                    reminder = reminder,
                )

                // The reminder is appended without checking for an equal entry, so creating the
                // same reminder twice stores it twice. This still runs when setReminderAlarm
                // caught a failure, because that method does not rethrow.
                val updateReminders = getPreferencesUseCase.getReminders().toMutableList().apply {
                    add(reminder)
                }

                updatePreferencesUseCase.updateReminders(
                    updateReminders = updateReminders,
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("error create reminder alarm: $Unit", getTagName())
        }
    }

    private fun setReminderAlarm(context: Context, alarmManager: AlarmManager, reminder: ACReminder) {
        try {
            val intent = getIntent(context, reminder)
            val pendingIntent = getPendingIntent(context, intent, reminder)

            // RTC_WAKEUP treats reminder.date as wall-clock epoch milliseconds and wakes the
            // device when it fires. Because set is inexact, the system may defer delivery.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                reminder.date,
                pendingIntent,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("error create reminder alarm alarmManager setExact: $Unit", getTagName())
        }
    }

    private fun getIntent(context: Context, reminder: ACReminder): Intent =
        Intent(context, ACReminderReceiver::class.java).apply {
            putExtra(ACIntents.EXTRA_ID.description, reminder.id)
            putExtra(ACIntents.EXTRA_TITLE.description, reminder.title)
            putExtra(ACIntents.EXTRA_COLOR.description, reminder.color)
        }

    private fun getPendingIntent(context: Context, intent: Intent, reminder: ACReminder): PendingIntent {
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // The request code reminder.id and the receiver component identify this PendingIntent;
        // extras are not compared. FLAG_UPDATE_CURRENT replaces the extras of an existing match,
        // so scheduling a second reminder with id 5 replaces the first one's alarm. FLAG_IMMUTABLE
        // supplies the mutability flag that newer Android versions require.
        return PendingIntent.getBroadcast(
            context,
            reminder.id,
            intent,
            flag,
        )
    }
}
