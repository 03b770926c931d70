/*
 * Checks the permissions step of the first-run flow in MainActivity. A refused runtime permission
 * brings up the app's own dialog, whose positive button opens this package's application-details
 * settings. A returning user who lost notification-listener access is sent to the step, then home
 * once access is back. Preferences are set through the use case before the activity starts, so the
 * flow begins at the permissions screen rather than at splash or get-started.
 */
package com.torteren.contact.call.phonecontact.presentation.setPermissions

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.app.services.NotificationListenerService
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The permissions step of the first-run flow: what a refusal shows, and where a grant leads. */
class PermissionsStepTest : AppTest() {

    private fun destination(a: MainActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController.currentDestination?.id

    @Test fun refusedPermissionShowsTheAppsDialogThatOpensTheAppSettings() {
        // Clearing first launch and marking set-as-default as shown lets the start navigate
        // straight to the permissions screen.
        get<UpdatePreferencesUseCase>(UpdatePreferencesUseCase::class.java).apply { updateIsFirstLaunch(false); updateIsSetAsDefaultShown(true) }
        val a = startMain().get()
        waitFor(1500)
        assertEquals(R.id.navigation_allow_permissions, destination(a))

        a.findViewById<View>(R.id.btn_allow_permission).performClick(); idle()
        val request = shadowOf(a).lastRequestedPermission   // the host's dialog: the user refuses
        // Every requested permission is answered as denied, and nothing is granted in the shadow
        // application, so the app's own checks also see them refused.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }); idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.need_permissions), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // generateSequence ends at the first null, so other queued activities are passed over
        // until the details-settings one; first() throws if none was started.
        val settings = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        // The dialog leads out of the app without navigating, so the screen stays on permissions.
        assertEquals(R.id.navigation_allow_permissions, destination(a))
    }

    /** A user who chose a language, then turned the listener access off, is led home once it is on again. */
    @Test fun grantingTheListenerAccessAgainLeadsHomeWhenTheLanguageIsChosen() {
        returningUser()
        // An empty listener list makes the access read as off for this otherwise returning user.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val main = startMain()
        waitFor(1500)
        assertEquals(R.id.navigation_allow_permissions, destination(main.get()))

        main.get().findViewById<View>(R.id.btn_allow_permission).performClick(); idle()
        // Here the button opens the listener settings screen rather than a runtime permission
        // request.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListenerService::class.java).flattenToString())
        // Coming back from settings runs the lifecycle again; with a language already chosen, the
        // next step is home, not language selection.
        main.pause().stop().restart().start().resume(); idle()
        assertEquals(R.id.navigation_home, destination(main.get()))
    }
}
