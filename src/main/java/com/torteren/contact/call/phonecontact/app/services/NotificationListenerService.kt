/*
 * Logs the notification listener's lifecycle and each posted or removed notification. Each
 * override calls its superclass first and then writes a debug line tagged by getTagName().
 */
package com.torteren.contact.call.phonecontact.app.services

import android.service.notification.StatusBarNotification
import android.util.Log
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class NotificationListenerService : android.service.notification.NotificationListenerService() {

    override fun onCreate() {
        super.onCreate()
        Log.d(getTagName(), "NotificationListenerService created")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(getTagName(), "NotificationListenerService destroyed")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // A null StatusBarNotification is skipped without logging. Otherwise only the package that
        // posted it is recorded, not its content.
        sbn?.let {
            Log.d(getTagName(), "Notification posted: ${it.packageName}")
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        sbn?.let {
            Log.d(getTagName(), "Notification removed: ${it.packageName}")
        }
    }

    /**
     * Unlike onCreate, this runs once the system has bound the listener, so notification callbacks
     * can arrive from here until onListenerDisconnected.
     */
    override fun onListenerConnected() {
        super.onListenerConnected()
        Log.d(getTagName(), "NotificationListenerService connected")
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Log.d(getTagName(), "NotificationListenerService disconnected")
    }
}
