/*
 * Checks whether this app holds notification listener access, and sends the user to the system
 * settings screen to grant it. requestNotification launches the settings through the fragment.
 * After a short delay it starts the PermissionOverlay activity over it. isGranted reads the
 * enabled listener packages fresh on every call, so nothing is cached between checks.
 */
package com.torteren.contact.call.phonecontact.presentation.permissionsOverlay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class NotificationPermissionManager(
    private val activity: Activity,
    private val fragment: Fragment
) {

    companion object {
        private const val TAG = "NotificationPermissionManage"
        /**
         * The same code is passed to startActivityForResult and matched in onActivityResult, so
         * both must agree.
         */
        const val ACTION_MANAGE_NOTIFICATION_PERMISSION_REQUEST_CODE = 2803
    }

    // Проверка текущего статуса разрешения
    private val notificationAccessStatus:Boolean
        get() {
            // Access counts as granted only when this app's package name is among the enabled
            // notification listener packages. Any exception is treated as not granted.
            return try {

                val enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(activity)
                enabledListeners.contains(activity.packageName)
            } catch (e: Exception) {
                Log.e(getTagName(), "Error overlayStatus ${e.printStackTrace()}")
                false
            }
        }

    fun isGranted(): Boolean = notificationAccessStatus

    fun requestNotification() {
        sendToSettings()
    }

    // Переход в настройки
    private fun sendToSettings() {
        // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the back stack once the user
        // leaves it.
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        // Starting through the fragment sends the result to the fragment's onActivityResult, not
        // the activity's.
        fragment.startActivityForResult(intent, ACTION_MANAGE_NOTIFICATION_PERMISSION_REQUEST_CODE)
        showPopUpFragment()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from settings is only logged. The grant state is read again each time
        // isGranted is called.
        if (requestCode == ACTION_MANAGE_NOTIFICATION_PERMISSION_REQUEST_CODE) {
            Log.d(TAG, "Returned from notification settings")

        }
    }


    private fun showPopUpFragment() {
        try {
            // The overlay is posted on the main looper 500 ms after the settings launch, so it
            // opens after the settings activity has started.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    Intent(activity, PermissionOverlay::class.java).apply {
                        // FLAG_ACTIVITY_NEW_TASK lets the overlay start as a new task alongside
                        // the settings screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(this)
                    }
                } catch (e: Exception) {
                    Log.e(getTagName(), "Error open overlay permissions Intent showPopUpFragment ${e.printStackTrace()}")
                }
            }, 500)
        } catch (e: Exception) {
            Log.e(getTagName(), "Error open overlay permissions showPopUpFragment ${e.printStackTrace()}")
        }
    }
}
