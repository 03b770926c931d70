/*
 * Builds a required and an optional permission list when constructed, with entries depending on
 * the device API level, then checks or requests them through the caller's launcher. The optional
 * list is replaced whenever requestOptionalsPermissions receives a non-empty list, so
 * areOptionalsPermissionsGranted always checks the most recent such list.
 */
package com.milavia.aftercall.configuration.permissions.defaultImplementation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager

class ACDefaultPermissionsManager(private val context: Context) : ACPermissionsManager {

    private companion object {
        /**
         * Both flags are read once, when the companion initializes, from the SDK level of the
         * running device.
         */
        private val FROM_VERSION_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        private val FROM_VERSION_TIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    private val requiredPermissions: MutableList<String> = mutableListOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.SYSTEM_ALERT_WINDOW
    )

    private var  optionalsPermissions: MutableList<String> = mutableListOf(
        Manifest.permission.READ_CONTACTS,
    )

    /**
     * On Oreo and later, two call permissions become required and READ_PHONE_NUMBERS becomes
     * optional; on Tiramisu and later, POST_NOTIFICATIONS is also optional.
     */
    init {
        if (FROM_VERSION_OREO) {
            requiredPermissions.addAll(
                mutableListOf(
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.MANAGE_OWN_CALLS
                )
            )
            optionalsPermissions.addAll(
                mutableListOf(Manifest.permission.READ_PHONE_NUMBERS)
            )
        }

        if (FROM_VERSION_TIRAMISU) {
            optionalsPermissions.addAll(
                mutableListOf(Manifest.permission.POST_NOTIFICATIONS)
            )
        }
    }


    override val areRequiredPermissionsGranted: Boolean
        get() {
            // The overlay permission is a special permission, so from Marshmallow on it is read
            // through Settings.canDrawOverlays; on older versions it goes through
            // checkSelfPermission like the others.
            return requiredPermissions.all { permission ->
                if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context)
                else ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }


    override val areOptionalsPermissionsGranted: Boolean
        get() {
            return optionalsPermissions.all { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }

    override fun requestRequiredPermissions(requestPermissionLauncher: ActivityResultLauncher<Array<String>>) {
        if (requiredPermissions.isNotEmpty()) {

            // SYSTEM_ALERT_WINDOW is left out of the launch, so areRequiredPermissionsGranted can
            // stay false after every dialog is accepted, until the overlay is allowed.
            requestPermissionLauncher.launch(
                requiredPermissions.filter { it != Manifest.permission.SYSTEM_ALERT_WINDOW }.toTypedArray()
            )
        }
    }

    /**
     * A non-empty list replaces the stored one; for example, passing only READ_CONTACTS on
     * Tiramisu removes POST_NOTIFICATIONS and READ_PHONE_NUMBERS from later checks.
     */
    override fun requestOptionalsPermissions(optionalsPermissions: List<String>, requestPermissionLauncher: ActivityResultLauncher<Array<String>>) {
        // An empty list keeps the current optional permissions
        this.optionalsPermissions = if (optionalsPermissions.isEmpty()) this.optionalsPermissions else optionalsPermissions.toMutableList()

        if (this.optionalsPermissions.isNotEmpty()) {

            requestPermissionLauncher.launch(
                this.optionalsPermissions.toTypedArray()
            )
        }
    }
}
