/*
 * Checks the system-alert-window app op for this package and, when it is not allowed, sends the
 * user to this app's overlay-permission settings page, then shows PermissionOverlay 500 ms later.
 * isOverlayPermissionsGranted is a cached value that changes only through checkOverlayPermission.
 * That method runs when openOverlay finds the op already allowed and from a one-shot AppOpsManager
 * watcher registered before the settings launch, so a change the user makes in settings updates
 * the cache. The listener receives the same ALLOWED, REQUESTED and FAILED sequence as in the
 * notification-access coordinator.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.permissionsOverlay.PermissionOverlay

class DefaultOverlayCoordinator(private val context: Context) : OverlayCoordinator {


    override var isOverlayPermissionsGranted: Boolean = false
        private set

    override var isRequestingOverlayPermission: Boolean = false
        private set

    /**
     * The method returns the AppOpsManager mode for the app's own uid and package, which
     * openOverlay compares with MODE_ALLOWED.
     */
    private fun getOverlayStatus(): Int {
        return try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            appOpsManager.checkOpNoThrow(
                "android:system_alert_window",
                Process.myUid(),
                context.packageName
            )
        } catch (ex: Exception) {
            Log.e(getTagName(),"Error overlayStatus ${ex.printStackTrace()}")
        }
    }

    override fun openOverlay(
        launcher: ActivityResultLauncher<Intent>,
        listener: (status: OverlayPermissionsStatus) -> Unit
    ) {
        try {
            if (getOverlayStatus() == AppOpsManager.MODE_ALLOWED) {
                checkOverlayPermission()
                isRequestingOverlayPermission = false
                listener(OverlayPermissionsStatus.ALLOWED)
                return
            }

            val appOpsManager =
                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // A new watcher is registered on every call that finds the op not allowed, and it is
            // registered before the settings screen opens so that no change is missed.
            appOpsManager.startWatchingMode("android:system_alert_window",
                context.packageName,
                object : AppOpsManager.OnOpChangedListener {
                    override fun onOpChanged(op: String, packageName: String) {
                        // The watcher removes itself first, so only the first op change refreshes
                        // the cached grant.
                        appOpsManager.stopWatchingMode(this)
                        checkOverlayPermission()
                    }
                })

            try {
                listener(OverlayPermissionsStatus.REQUESTED)
                isRequestingOverlayPermission = true
                // The package: URI opens the settings page for this app rather than the list of
                // all apps.
                launcher.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    )
                )
                showPopUpFragment()
            } catch (e: Exception) {
                isRequestingOverlayPermission = false
                Log.e(getTagName(),"Error launch intent openOverlay ${e.printStackTrace()}")
                listener(OverlayPermissionsStatus.FAILED)
            }


        } catch (ex: Exception) {
            Log.e(getTagName(),"Error open overlay permissions settings ${ex.printStackTrace()}")
        }
    }

    /**
     * This is internal so that code in the same module can refresh the cached grant, for example
     * after returning from settings.
     */
    internal fun checkOverlayPermission() {
        isOverlayPermissionsGranted = getOverlayStatus() == AppOpsManager.MODE_ALLOWED
    }

    /**
     * The timing and flag follow the same pattern as the notification-access coordinator: a 500 ms
     * delay on the main looper, and FLAG_ACTIVITY_NEW_TASK because the context may not be an
     * Activity.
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

    enum class OverlayPermissionsStatus {
        ALLOWED, REQUESTED, FAILED
    }
}
