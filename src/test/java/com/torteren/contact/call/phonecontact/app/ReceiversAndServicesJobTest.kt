/*
 * Checks two entry points that the UI does not drive. The app-updated broadcast opens the main
 * screen only while no screen of the app is showing, and two small activities finish on their own.
 * The first test builds its state in a fixed order, because the second broadcast's outcome depends
 * on the main screen having been started first.
 */
package com.torteren.contact.call.phonecontact.app

import android.content.Intent
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.presentation.appOpenAd.AppOpenAdActivity
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.presentation.permissionsOverlay.PermissionOverlay
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReceiversAndServicesJobTest : AppTest() {

    /**
     * Targets the app's own package so that only its receivers get the intent, then idles so their
     * work has run before the caller asserts.
     */
    private fun broadcast(action: String) { app.sendBroadcast(Intent(action).setPackage(app.packageName)); idle() }

    @Test fun aPackageUpdateOpensTheAppUnlessItIsOnScreen() {
        MainActivity.isActivityVisible = false   // a new process, no screen shown yet
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // A start from a receiver has no task to join, so the new-task flag has to be set.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        returningUser()
        startMain()
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED)
        // The main screen is now showing, so the same broadcast starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun permissionHintClosesOnATapAndTheAppOpenAdScreenClosesWithoutAnAd() {
        val hint = Robolectric.buildActivity(PermissionOverlay::class.java).setup().get()
        hint.findViewById<android.view.View>(R.id.layout_overlay).performClick()
        assertTrue(hint.isFinishing)

        val adScreen = Robolectric.buildActivity(AppOpenAdActivity::class.java).setup().get()
        // Idling lets the ad screen's queued work run, after which it has finished on its own.
        idle()
        assertTrue(adScreen.isFinishing)
    }
}
