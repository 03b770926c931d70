/*
 * Contract for checking and requesting notification access, where openNotificationAccess starts
 * the request through an Intent launcher and reports a NotificationAccessPermissionsStatus to the
 * listener.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface NotificationAccessCoordinator {

    companion object {
        const val NOTIFICATION_ACCESS = "notification_access_permission"
    }

    val isNotificationAccessGranted: Boolean

    val isRequestingNotificationAccess: Boolean

    fun openNotificationAccess(
        launcher: ActivityResultLauncher<Intent>,
        listener: (status: DefaultNotificationAccessCoordinator.NotificationAccessPermissionsStatus) -> Unit,
    )
}
