/*
 * Makes sure the app is an enabled notification listener. When access is missing, it opens the
 * system notification-listener settings through the caller's launcher and, 500 ms later, starts
 * PermissionOverlay on top of it. The caller's listener receives ALLOWED when access is already
 * granted, or REQUESTED before the launch, followed by FAILED if the launch throws.
 * isRequestingNotificationAccess is set only by openNotificationAccess: it turns true when
 * settings are launched and false when access is found granted or the launch fails.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.permissionsOverlay.PermissionOverlay

class DefaultNotificationAccessCoordinator(private val context: Context) : NotificationAccessCoordinator {

    /**
     * This is computed on every read and has no exception handling, unlike
     * getNotificationAccessStatus.
     */
    override val isNotificationAccessGranted: Boolean
        get() = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    override var isRequestingNotificationAccess: Boolean = false
        private set


    /**
     * An exception is treated as access not granted, which makes openNotificationAccess go on to
     * request it.
     */
    private fun getNotificationAccessStatus(): Boolean {
        return try {

            NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

        } catch (ex: Exception) {
            Log.e(getTagName(),"Error overlayStatus ${ex.printStackTrace()}")
            false
        }
    }

    override fun openNotificationAccess(
        launcher: ActivityResultLauncher<Intent>,
        listener: (status: NotificationAccessPermissionsStatus) -> Unit
    ) {
        try {
            if (getNotificationAccessStatus()) {
                isRequestingNotificationAccess = false
                listener(NotificationAccessPermissionsStatus.ALLOWED)
                return
            }

            try {
                // REQUESTED is delivered before the launch, so a listener may receive REQUESTED
                // followed by FAILED.
                listener(NotificationAccessPermissionsStatus.REQUESTED)
                val intent =
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                // The flag is set before launching and cleared in the catch block if the launch
                // throws.
                isRequestingNotificationAccess = true
                launcher.launch(intent)
                showPopUpFragment()

            } catch (e: Exception) {
                isRequestingNotificationAccess = false
                Log.e(getTagName(),"Error launch intent openOverlay ${e.printStackTrace()}")
                listener(NotificationAccessPermissionsStatus.FAILED)
            }
        } catch (ex: Exception) {
            // Exceptions from the status check or from the listener's ALLOWED callback end here
            // and are only logged, and the listener gets no status.
            Log.e(getTagName(),"Error open overlay permissions settings ${ex.printStackTrace()}")
        }
    }


    /**
     * The delay, posted on the main looper, lets the settings screen open first so the overlay
     * activity appears above it. FLAG_ACTIVITY_NEW_TASK is required because the context is not
     * necessarily an Activity.
     */
    private fun showPopUpFragment() {
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    val intent = Intent(context, PermissionOverlay::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(getTagName(),"Error open overlay permissions Intent showPopUpFragment ${e.printStackTrace()}")
                }
            }, 500)

        } catch (ex: Exception) {
            Log.e(getTagName(),"Error open overlay permissions showPopUpFragment ${ex.printStackTrace()}")
        }
    }

    enum class NotificationAccessPermissionsStatus {
        ALLOWED, REQUESTED, FAILED
    }
}
