/*
 * Gives after-call tests shared helpers. phoneState broadcasts a phone-state change to this app
 * only, with or without a caller number, and the three wrappers name the usual states. afterCall
 * takes the next started activity, checks it is the after-call screen and drives it through setup.
 * callLogOf and tab read the call record and switch tabs.
 */
package com.milavia.aftercall

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.presentation.commons.models.TabType
import com.milavia.aftercall.presentation.main.ACMainActivity
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A phone call as the system reports it to the app, and the after-call screen it opens. */
abstract class AfterCallTest : AppTest() {
    protected val number = "5551234"

    /** The system's PHONE_STATE broadcast, then time for the popup's lookups. */
    protected fun phoneState(state: String, incoming: String? = number) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(app.packageName)
            .putExtra(TelephonyManager.EXTRA_STATE, state)
        // Passing null omits the number extra, which tests use to send states that carry no
        // number.
        incoming?.let { intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it) }
        app.sendBroadcast(intent)
        waitFor(800)
    }

    protected fun ringing() = phoneState(TelephonyManager.EXTRA_STATE_RINGING)
    protected fun offHook() = phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
    protected fun idleState() = phoneState(TelephonyManager.EXTRA_STATE_IDLE)

    /** The after-call screen the phone-state receiver started, opened as the system would. */
    protected fun afterCall(): ACMainActivity {
        // Consumes the intent, so a second call sees the next start or null.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ACMainActivity::class.java.name, started?.component?.className)
        return Robolectric.buildActivity(ACMainActivity::class.java, started).setup().get().also { waitFor(1000) }
    }

    @Suppress("DEPRECATION")
    protected fun callLogOf(intent: Intent) = intent.getSerializableExtra("AC_EXTRA_CALL_LOG") as ACCallLog

    /**
     * The tab index comes from type.position; the first child of ac_tab_layout must be the
     * TabLayout, and !! fails the test when that tab is absent.
     */
    protected fun ACMainActivity.tab(type: TabType) {
        ((findViewById<ViewGroup>(R.id.ac_tab_layout)).getChildAt(0) as TabLayout).getTabAt(type.position)!!.select()
        waitFor(800)
    }
}
