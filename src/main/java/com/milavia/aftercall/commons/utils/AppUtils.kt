/*
 * Looks up another installed app's display label and icon through the PackageManager, turning an
 * unknown or invisible package into null rather than letting NameNotFoundException escape.
 */
package com.milavia.aftercall.commons.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/**
 * The installed app's label, or null when the package is not installed or not visible to this app.
 */
fun getAppName(context: Context, packageName: String): String? {
    return try {
        val packageManager = context.packageManager
        // The package is resolved to its ApplicationInfo first, and that object is what
        // getApplicationLabel reads. toString turns the CharSequence label into a plain String.
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * The installed app's icon, or null when the package is not installed or not visible to this app.
 */
fun getAppIcon(context: Context, packageName: String): Drawable? {
    return try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
