/*
 * Handles a reminder broadcast by posting a high-importance notification built from the intent's
 * id, title and color extras. The broadcast can arrive when the library's dependency container is
 * not running, so onReceive starts it first and records that the session was launched from the
 * background. Stored preferences are then copied into the shared session configuration before the
 * notification is built. Dependencies are resolved lazily, so none is looked up before onReceive's
 * initialization check has run.
 */
package com.milavia.aftercall.commons.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.models.ACIntents

class ACReminderReceiver: BroadcastReceiver() {
    private companion object {
        /**
         * Channel ID shared by createChannel and the builder on Android 8 and later; the
         * notifications are grouped under it.
         */
        const val REMINDERS_CHANNEL_ID = "com.milavia.aftercall.ReminderChannel"
    }

    /**
     * Resolved from ACKoin on first access, which in onReceive happens only after the container is
     * initialized.
     */
    private val logger: ACLogger by lazy { ACKoin.getKoin().inject<ACLogger>().value }

    private val sessionConfiguration: ACSessionConfiguration by lazy { ACKoin.getKoin().inject<ACSessionConfiguration>().value }

    private val getPreferencesUseCase: ACGetPreferencesUseCase by lazy { ACKoin.getKoin().inject<ACGetPreferencesUseCase>().value }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            var isLaunchedFromBackground = false
            // The launch is treated as coming from the background only when the container was not
            // already running.
            if (!ACKoin.isKoinInitialize()) {
                ACLogger.logInfo(
                    "on reminder received Koin for after call library is not initialize",
                    this.getTagName(),
                )

                val applicationContext = context.applicationContext
                ACKoin.initialize(applicationContext)

                isLaunchedFromBackground = true
            }
            // Must run before the notification step so that the logger level and session settings
            // are current.
            updateSessionConfiguration(context, isLaunchedFromBackground)

            // An absent id falls back to -1, which is still used as the notification id. An absent
            // title becomes an empty string and is replaced later by the default title.
            val reminderId = intent.getIntExtra(ACIntents.EXTRA_ID.description, -1)
            val reminderTitle = intent.getStringExtra(ACIntents.EXTRA_TITLE.description) ?: ""
            val reminderColor = intent.getIntExtra(ACIntents.EXTRA_COLOR.description, -1)
            
            logger.logDebug(
                "on reminder received show notification with title: $reminderTitle and color: $reminderColor}",
                this.getTagName(),
            )

            showNotification(
                context = context,
                reminderId = reminderId,
                reminderTitle = reminderTitle,
                reminderColor = reminderColor
            )
        } catch (exception: Exception) {
            logger.logWarning(
                "on reminder received error exception: ${exception.printStackTrace()}",
                this.getTagName()
            )
        }
    }

    private fun showNotification(
        context: Context,
        reminderId: Int,
        reminderTitle: String?,
        reminderColor: Int
    ) = try {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = createNotificationBuilder(
            context = context,
            notificationManager = notificationManager,
            reminderTitle = reminderTitle,
            reminderColor = reminderColor
        )

        // Posting with an id that is already showing replaces that notification rather than adding
        // a second one.
        notificationManager.notify(reminderId, notificationBuilder.build())
    } catch (exception: Exception) {
        logger.logWarning(
            "on reminder received showNotification exception: ${exception.printStackTrace()}",
            this.getTagName()
        )
    }

    private fun createNotificationBuilder(
        context: Context,
        notificationManager: NotificationManager,
        reminderTitle: String?,
        reminderColor: Int
    ): NotificationCompat.Builder {
        // A null or blank title falls back to the string resource.
        val title = if (reminderTitle.isNullOrBlank()) {
            context.getString(R.string.ac_reminder_notification_title)
        } else {
            reminderTitle
        }

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating an existing channel is allowed and does not reset its importance or
            // sound, so the values in createChannel take effect only the first time.
            notificationManager.createNotificationChannel(createChannel(context))

            NotificationCompat.Builder(context, REMINDERS_CHANNEL_ID)
        } else {
            NotificationCompat.Builder(context)
        }
        
        // Sound, vibration and priority set here apply on older devices. On Android 8 and later,
        // the channel's settings govern them instead.
        return builder
            .setPriority(NotificationManager.IMPORTANCE_HIGH)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setContentTitle(title)
            .setColor(reminderColor)
            .setVibrate(longArrayOf(100, 200, 400, 600, 800, 1000))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setColorized(true)
            .setOngoing(false)
            .setAutoCancel(true)
    }

    private fun createChannel(context: Context): NotificationChannel {
        val channel = NotificationChannel(
            REMINDERS_CHANNEL_ID,
            context.getString(R.string.ac_reminder_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.ac_reminder_notification_channel_description)

            // The sound is attached to the channel because Android 8 and later ignore
            // per-notification sound settings.
            setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
        }

        return channel
    }

    private fun updateSessionConfiguration(context: Context, isLaunchedFromBackground: Boolean) {
        // Set first so that the debug log at the end of this method follows the stored level.
        ACLogger.setUpLoggerLevel(getPreferencesUseCase.getLoggerLevel())

        // The four fields are copied only when a stored configuration exists; otherwise the
        // current values stay.
        getPreferencesUseCase.getSessionConfiguration().also { sessionFromUser ->
            sessionFromUser?.apply {
                sessionConfiguration.apply {
                    this.adsConfiguration = sessionFromUser.adsConfiguration
                    this.isShowAfterCallGranted = sessionFromUser.isShowAfterCallGranted
                    this.navigationConfiguration = sessionFromUser.navigationConfiguration
                    this.environment = sessionFromUser.environment
                }
            }
        }

        // Set whether or not a stored configuration was found.
        sessionConfiguration.isLaunchedFromBackground = isLaunchedFromBackground
        sessionConfiguration.initializeAds(context)

        logger.logDebug(
            "on reminder received updateSessionConfiguration: $sessionConfiguration and LoggerLevel: ${ACLogger.loggerLevel}}",
            this.getTagName(),
        )
    }
}
