/*
 * Contract for checking and requesting the overlay permission, where openOverlay starts the
 * request through an Intent launcher and reports an OverlayPermissionsStatus to its listener.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface OverlayCoordinator {

    companion object {
        const val OVERLAY_PERMISSION = "overlay_permission"
    }

    val isOverlayPermissionsGranted: Boolean

    val isRequestingOverlayPermission: Boolean

    fun openOverlay(
        launcher: ActivityResultLauncher<Intent>,
        listener: (state: DefaultOverlayCoordinator.OverlayPermissionsStatus) -> Unit,
    )
}
