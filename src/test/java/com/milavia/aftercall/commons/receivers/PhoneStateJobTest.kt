/*
 * Drives the phone-state path end to end with Robolectric: it broadcasts ringing, off-hook and
 * idle. It then checks the caller popup, the call type recorded in the after-call intent, the
 * screen that opens, the permission request and the telecom calls made by the popup's buttons.
 * Each test builds on the shared AfterCallTest helpers, and several reconfigure the library
 * through its Koin container before placing calls.
 */
package com.milavia.aftercall.commons.receivers

import android.Manifest
import android.app.role.RoleManager
import android.provider.CallLog
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import com.milavia.aftercall.AfterCallTest
import com.milavia.aftercall.R
import com.milavia.aftercall.configuration.ACConfiguration
import com.milavia.aftercall.configuration.ACUpdateAfterCallSettings
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.configuration.session.defaultImplementations.ACDefaultSessionConfiguration
import com.milavia.aftercall.domain.models.ACCallLogType
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.AfterCallHomeFragment
import com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions.AfterCallMoreOptionsFragment
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.testing.logCall
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTelecomManager

class PhoneStateJobTest : AfterCallTest() {

    @Test fun theAppConfiguresTheLibraryAtStart() {
        // !! fails the test if the app did not store a session configuration during startup.
        val stored = ACKoin.getKoin().get<ACGetPreferencesUseCase>().getSessionConfiguration()!!
        assertEquals(ACNavigationConfiguration(MainActivity::class.java.name, AfterCallHomeFragment::class.java.name,
            AfterCallMoreOptionsFragment::class.java.name), stored.navigationConfiguration)
        // The banner id reaches the stored ads configuration unchanged from the app's string
        // resource.
        assertEquals(app.getString(com.torteren.contact.call.phonecontact.R.string.app_ad_banner_id), stored.adsConfiguration?.adMobBannerId)
        assertFalse(stored.isVOIPEnabled)
    }

    @Test fun ringingShowsTheCallerAndIdleClosesItAndOpensTheAfterCallScreen() {
        returningUser()
        saveContact(Contact(firstName = "Ana", surName = "Lopez", contactPhoneNumbers = listOf(PhoneNumber(number, PhoneNumberType.MOBILE))))
        // 86_400_000 ms is 24 hours, so the popup shows a missed call from one day before.
        val lastCall = System.currentTimeMillis() - 86_400_000
        logCall(number, CallLog.Calls.MISSED_TYPE, 0, lastCall)

        ringing()
        // popup returns the first text for an id, or null when nothing matches.
        fun popup(id: Int) = texts(null, id).firstOrNull()
        assertEquals("Ana Lopez", popup(R.id.ac_contact_title))
        // The stored digits 5551234 are expected back grouped as 555-1234.
        assertEquals("555-1234", popup(R.id.ac_contact_subtitle))
        assertEquals("Mobile", popup(R.id.ac_contact_type_text))
        assertEquals("Missed call", popup(R.id.ac_last_call_type))
        // Formatted with the default locale so the expectation follows the test machine's clock
        // format.
        assertEquals(SimpleDateFormat("hh:mm a", Locale.getDefault()).format(lastCall), popup(R.id.ac_last_call_time))

        offHook()
        idleState()
        assertNull(popup(R.id.ac_contact_title))
        // peek leaves the intent queued, so afterCall below can still consume it.
        val started = shadowOf(app).peekNextStartedActivity()
        // Rang, then answered: the intent's call log type is INCOMING.
        assertEquals(ACCallLogType.INCOMING, callLogOf(started).callType)
        assertEquals("Ana Lopez", afterCall().findViewById<TextView>(R.id.ac_tv_call_log_contact_name).text.toString())
    }

    @Test fun idleDecidesTheCallType() {
        returningUser()
        // Each call plays its states, ends with idle and takes the started intent, so one call's
        // screen never leaks into the next check.
        fun call(vararg states: () -> Unit): ACCallLogType {
            states.forEach { it() }
            idleState()
            return callLogOf(shadowOf(app).nextStartedActivity).callType
        }
        // OFF_HOOK with no RINGING before it counts as dialled out.
        assertEquals(ACCallLogType.OUTGOING, call(::offHook))
        assertEquals(ACCallLogType.INCOMING, call(::ringing, ::offHook))
        // a call that only rang, for less than 30 s: turned down
        assertEquals(ACCallLogType.BLOCKED, call(::ringing))
        // the system sends OFF_HOOK and IDLE again without the number: still the answered call, with its number
        ringing(); offHook()
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, incoming = null); phoneState(TelephonyManager.EXTRA_STATE_IDLE, incoming = null)
        // Compares type and number as a pair so one assertion covers both.
        assertEquals(ACCallLogType.INCOMING to number, callLogOf(shadowOf(app).nextStartedActivity).let { it.callType to it.phoneNumber })
    }

    @Test fun withoutCallLogAccessTheLastCallComesFromTheLibrarysOwnLog() {
        returningUser()
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG)
        // A complete first call with READ_CALL_LOG denied; its after-call intent is then dropped.
        ringing(); offHook(); idleState()
        shadowOf(app).clearNextStartedActivities()

        ringing()
        // The previous call must have been kept by the library itself, since the system log is
        // unreadable.
        assertEquals("Incoming call", texts(null, R.id.ac_last_call_type).firstOrNull())
        // Ends the ringing call before the test returns.
        idleState()
    }

    @Test fun showAfterCallOffOpensNoScreenAndOutlivesTheNextStart() {
        returningUser()
        // Turns the screen off before the restart is simulated.
        ACKoin.getKoin().get<ACUpdateAfterCallSettings>().setShowAfterCall(false)
        // the next start: a new process holds a new session and the app configures the library again
        ACKoin.getKoin().declare<ACSessionConfiguration>(ACDefaultSessionConfiguration(), allowOverride = true)
        ACKoin.getKoin().get<ACConfiguration>().initialize(app,
            navigationConfiguration = ACNavigationConfiguration(MainActivity::class.java.name, "", ""),
            adsConfiguration = ACAdsConfiguration(adMobBannerId = null, adMobNativeId = null))
        // The value survives a fresh session and a second initialize, so it is stored outside the
        // session configuration.
        assertFalse(ACKoin.getKoin().get<ACUpdateAfterCallSettings>().getShowAfterCall)

        ringing(); idleState()
        // Null means the receiver started no activity for this call.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun theAfterCallScreenAsksForTheRequiredPermissionsAndShowsTheCallOnceAnswered() {
        // The screen here is built before any of its runtime permissions are granted.
        ringing(); idleState()
        val screen = afterCall()
        // lastRequestedPermission holds both the request code and the permission names that are
        // passed back below.
        val request = shadowOf(screen).lastRequestedPermission
        // the overlay is granted in the system settings, not through the runtime request
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.MANAGE_OWN_CALLS), request.requestedPermissions.toList())
        assertFalse(ACKoin.getKoin().get<ACPermissionsManager>().areRequiredPermissionsGranted)
        assertFalse(screen.findViewById<View>(R.id.ac_btn_call_log_call_action).isShown)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        ShadowSettings.setCanDrawOverlays(true)
        // IntArray(3) is three zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // permission reads as granted.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3)); waitFor(500)
        assertTrue(screen.findViewById<View>(R.id.ac_btn_call_log_call_action).isShown)
    }

    @Test @Config(shadows = [RecordingTelecomManager::class])
    fun acceptAndDeclineFromThePopupGoThroughTheTelecomService() {
        returningUser()
        // calls lives in the companion and outlives each test, so it is cleared before recording.
        RecordingTelecomManager.calls.clear()
        ringing()
        tap("ac_accept_call"); tap("ac_decline_call")
        // not the call-screening app: the system's in-call screen is shown instead
        assertEquals(listOf("inCallScreen", "inCallScreen"), RecordingTelecomManager.calls)

        // Giving the app the call-screening role switches the popup to direct accept and end
        // requests.
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_CALL_SCREENING); addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        }
        RecordingTelecomManager.calls.clear()
        tap("ac_accept_call"); tap("ac_decline_call")
        // Two taps give three entries: the role path records accept, then the in-call screen, then
        // end.
        assertEquals(listOf("accept", "inCallScreen", "end"), RecordingTelecomManager.calls)
        // Idle ends the call that was left ringing.
        idleState()
    }

    /** The system's telecom service, recording what the app asks of it. */
    @Implements(TelecomManager::class)
    class RecordingTelecomManager : ShadowTelecomManager() {
        /**
         * Shared across instances so the test can read what any shadow recorded.
         */
        companion object { val calls = mutableListOf<String>() }
        @Implementation override fun acceptRingingCall() { calls += "accept" }
        /**
         * true reports the end request as successful.
         */
        @Implementation override fun endCall(): Boolean { calls += "end"; return true }
        @Implementation override fun showInCallScreen(showDialpad: Boolean) { calls += "inCallScreen" }
    }
}
