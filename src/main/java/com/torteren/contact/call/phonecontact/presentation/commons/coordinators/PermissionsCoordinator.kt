/*
 * Contract for runtime permission checks, requests made through a launcher that takes an array of
 * permission names, and per-session tracking that takes maps from permission name to granted flag.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import androidx.activity.result.ActivityResultLauncher

interface PermissionsCoordinator {

    val autoGrantedPermissions: MutableMap<String, Boolean>

    val areRequiredPermissionsGranted: Boolean

    val areRequiredCallPermissionsGranted: Boolean

    val areRequiredPermissionsForDataGranted: Boolean
    fun requestPermissions(requestPermissionLauncher: ActivityResultLauncher<Array<String>>)

    fun newSession()

    fun setPermissionGrantedInSession(permissions: Map<String, Boolean>)

    fun isPermissionGrantedInSession(permissions: Map<String, Boolean>): MutableMap<String, Boolean>
}
