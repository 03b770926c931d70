/*
 * Cancels a reminder's alarm and removes the reminder from the list kept in preferences.
 * cancelReminderAlarm rebuilds the same receiver Intent and request code that the create use case
 * used, so the resulting PendingIntent matches the scheduled one. It cancels that PendingIntent
 * through AlarmManager, then reads the stored reminders, drops this reminder and writes the list
 * back.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.receivers.ACReminderReceiver
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACDeleteReminderUseCase
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.models.ACIntents

class ACDefaultDeleteReminderUseCase(
    private val logger: ACLogger,
    private val getPreferencesUseCase: ACGetPreferencesUseCase,
    private val updatePreferencesUseCase: ACUpdatePreferencesUseCase,
) : ACDeleteReminderUseCase {

    override fun cancelReminderAlarm(context: Context, reminder: ACReminder) {
        try {

            logger.logDebug("cancel reminder alarm for: $reminder", getTagName())

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // Without an AlarmManager, nothing is cancelled and the stored list is left untouched.
            alarmManager?.let {

                cancelReminderAlarm(
                    context = context,
                    alarmManager = alarmManager,
                    reminder = reminder,
                )

                // This runs even if the private overload caught a cancel failure, because that
                // overload does not rethrow.
                val updateReminders = getPreferencesUseCase.getReminders().toMutableList()
                // remove drops only the first element equal to reminder by equals. A reminder
                // stored twice keeps one copy, and an absent one leaves the list unchanged, though
                // the list is still written back.
                updateReminders.remove(reminder)

                updatePreferencesUseCase.updateReminders(updateReminders = updateReminders)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("error cancel reminder alarm: $Unit", getTagName())
        }
    }

    private fun cancelReminderAlarm(context: Context, alarmManager: AlarmManager, reminder: ACReminder) {
        try {
            val intent = getIntent(context = context, reminder = reminder)
            // Matching depends only on the receiver class and the request code reminder.id; extras
            // do not affect it. If no alarm exists, getBroadcast with these flags creates a new
            // PendingIntent, and cancel then has nothing to remove.
            val pendingIntent = getPendingIntent(context = context, intent = intent, reminder = reminder)

            alarmManager.cancel(pendingIntent)

        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("error cancel reminder alarm alarmManager cancel: $Unit", getTagName())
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

        return PendingIntent.getBroadcast(
            context,
            reminder.id,
            intent,
            flag,
        )
    }
}
