/*
 * Heuristic VoIP checks built on PackageManager: device support is taken from the telephony
 * feature flag, and app support from the permissions a package requests in its manifest.
 */
package com.milavia.aftercall.commons.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import java.util.ArrayList

// Combined method to check both device capability and app support
fun isVoipSupported(context: Context, packageName: String): Boolean {
    return isDeviceVoipCapable(context) && doesAppSupportVoip(context, packageName)
}

private fun isDeviceVoipCapable(context: Context): Boolean {
    val pm: PackageManager = context.packageManager
    return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}

private fun doesAppSupportVoip(context: Context, packageName: String): Boolean {
    try {
        val packageInfo = context.packageManager
            .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermissions = packageInfo.requestedPermissions

        // All five permissions must be requested, and missing any one or requesting none gives
        // false. A package that is not installed or not visible raises NameNotFoundException,
        // which is printed and also gives false.
        return if (requestedPermissions != null) {
            val permissions = requestedPermissions
            // Look for VoIP-related permissions
            (permissions.contains(Manifest.permission.RECORD_AUDIO) &&
                    permissions.contains(Manifest.permission.MODIFY_AUDIO_SETTINGS) &&
                    permissions.contains(Manifest.permission.ACCESS_NETWORK_STATE) &&
                    permissions.contains(Manifest.permission.CALL_PHONE) &&
                    permissions.contains(Manifest.permission.FOREGROUND_SERVICE_MICROPHONE))
        } else {
            false
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return false
}

fun isDialerApp(context: Context, packageName: String?): Boolean {
    val dialers: MutableList<String> = ArrayList()

    val intent = Intent()
    intent.setAction(Intent.ACTION_DIAL)
    // An ACTION_DIAL intent with no data resolves every activity able to show a dialer. The
    // package counts as a dialer if it owns any of them, and a null name never matches.
    val packages =
        context.getPackageManager().queryIntentActivities(intent, 0)

    for (p in packages) {
        if (packageName == p.activityInfo.applicationInfo.packageName)
            return true
    }
    return false
}
