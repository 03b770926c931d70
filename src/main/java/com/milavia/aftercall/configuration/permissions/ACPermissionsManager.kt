/*
 * Declares the contract for checking and requesting required and optional runtime permissions,
 * where every request goes through a launcher supplied by the caller.
 */
package com.milavia.aftercall.configuration.permissions

import androidx.activity.result.ActivityResultLauncher

interface ACPermissionsManager {
    val areRequiredPermissionsGranted: Boolean
    val areOptionalsPermissionsGranted: Boolean

    fun requestRequiredPermissions(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    )

    fun requestOptionalsPermissions(
        optionalsPermissions: List<String>,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    )
}
