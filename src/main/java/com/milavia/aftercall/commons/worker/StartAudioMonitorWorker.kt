/*
 * A WorkManager job that posts a notification inviting the user to start AcAudioMonitorService;
 * the service starts only when the notification is tapped. doWork always reports success, even
 * when the notification is skipped for lack of permission, so WorkManager does not retry it.
 * Repeated runs reuse the same channel, PendingIntent request code and notification id, so they
 * update one notification instead of stacking new ones.
 */
package com.milavia.aftercall.commons.worker

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.milavia.aftercall.R
import com.milavia.aftercall.commons.services.AcAudioMonitorService

class StartAudioMonitorWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Show a notification that, when tapped,
        // starts the audio monitoring service.
        Log.d("StartAudioMonitorWorker", "doWork() called")
        showNotificationAndStartService()
        return Result.success()
    }

    private fun showNotificationAndStartService() {
        val context = applicationContext
        val channelId = "VoipDetectionChannel"

        // 1. Create (or get) the notification channel (necessary on Android O+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so running this on
            // every call only refreshes its name and description.
            val channel = NotificationChannel(
                channelId, context.getString(R.string.ac_voip_channel_title),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Notification to start the audio monitoring service"
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // 2. Build an intent to start your service when the notification is tapped
        val serviceIntent = Intent(context, AcAudioMonitorService::class.java)

        // 3. Wrap that in an immutable PendingIntent
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // From S on, a tap starts the service as a foreground service, which must then call
        // startForeground promptly; before S a plain service start is used. Request code 0 with
        // FLAG_UPDATE_CURRENT makes each run update the one existing PendingIntent instead of
        // creating another.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getForegroundService(context, 0, serviceIntent, pendingFlags)
            } else {
                PendingIntent.getService(context, 0, serviceIntent, pendingFlags)
            }

        // 4. Build the notification
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(R.string.ac_voip_channel_title))
            .setContentText(context.getString(R.string.ac_voip_press_to_start))
            .setSmallIcon(android.R.drawable.ic_menu_call)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent) // launches the service when tapped
            .setAutoCancel(true) // remove the notification upon tap

        // 5. Show the notification (only with POST_NOTIFICATIONS granted)
        val notificationManager = NotificationManagerCompat.from(context)
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The fixed id 101 makes each post replace any earlier notification from this worker that
        // is still shown.
        notificationManager.notify(101, notificationBuilder.build())
    }
}
