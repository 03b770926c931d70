/*
 * Runs MainActivity from a fresh start under Robolectric and plays the system's part at each step.
 * The shadow role manager records the granted role, and the shadow activity delivers the role and
 * permission results. A secure setting marks the notification listener as enabled. Each step is
 * checked by the NavController's current destination, read through nav. The second test calls
 * NavigationAccessCoordinator directly, changing preferences through the Koin-provided use case,
 * to show which step follows from which state.
 */
package com.torteren.contact.call.phonecontact.presentation.navigation

import android.app.Activity
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.app.services.NotificationListenerService
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep.GET_STARTED
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep.HOME
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep.LANGUAGE
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep.PERMISSIONS
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep.SET_AS_DEFAULT
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep.SPLASH
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

/** First run: splash, get started, set as default, permissions, language, home; a second start goes straight home. */
class FirstRunJobTest : AppTest() {

    /**
     * MainActivity hosts its navigation in nav_host_container; the cast fails for any other
     * activity.
     */
    private fun nav(a: Activity): NavController =
        ((a as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

    @Test fun newUserWalksFromSplashToHomeAndTheSecondStartGoesStraightHome() {
        // The shadow lets the test make the call-screening role available and later mark a role as
        // held, as the system would after the user accepts.
        val roles = Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        // There is no returningUser call here, so preferences start as for a new user, and the
        // launcher intent goes through the splash.
        var main: ActivityController<MainActivity> = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val a = main.get()
        waitFor(1500)
        assertEquals(R.id.navigation_get_started, nav(a).currentDestination?.id)

        val consent: TextView = a.findViewById(R.id.txt_policy_privacy)
        // Clicks every link in the consent text. Each link must open the policy screen, and the
        // URL its WebView loaded is kept. The test then goes back, so the next link starts from
        // the get started screen.
        val pages = (consent.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.map { link ->
            link.onClick(consent); idle()
            assertEquals(R.id.navigation_policy_terms, nav(a).currentDestination?.id)
            shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl.also { nav(a).popBackStack(); idle() }
        }
        // Two different https pages are expected across the links.
        assertEquals(2, pages.filter { it.startsWith("https://") }.distinct().size)

        tap("btn_get_started")
        assertEquals(R.id.navigation_set_as_default, nav(a).currentDestination?.id)
        tap("btn_set_as_default")
        val roleRequest = shadowOf(app).nextStartedActivity   // the host's role screen: the user accepts
        // The role named in the request is marked held, so any later check sees the app as holding
        // it.
        roles.addHeldRole(roleRequest.getStringExtra(android.content.Intent.EXTRA_ROLE_NAME)!!)
        shadowOf(a).receiveResult(roleRequest, Activity.RESULT_OK, null); idle()
        assertEquals(R.id.navigation_allow_permissions, nav(a).currentDestination?.id)

        tap("btn_allow_permission")
        val request = shadowOf(a).lastRequestedPermission   // the host's permission dialog: the user allows
        // Grants the permissions in the shadow first, then calls onRequestPermissionsResult by
        // hand with every permission granted, since no real dialog answers.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }); idle()
        // generateSequence stops at the first null, so this drains every activity started so far.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertTrue(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS in started)
        // The flattened component name in this setting is what marks the listener as enabled.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",   // the user turns the switch on
            ComponentName(app, NotificationListenerService::class.java).flattenToString())
        // Stopping and restarting through to resume stands for returning from the settings screen;
        // after it, the language screen is expected.
        main.pause().stop().restart().start().resume(); idle()
        assertEquals(R.id.navigation_select_language, nav(a).currentDestination?.id)

        // Kept to compare against the list after the choice.
        val shownLanguages = get<LanguagesRepository>(LanguagesRepository::class.java).languages.value
        tap("Spanish")
        tap("btn_toolbar_check")
        waitFor(1000)
        assertEquals(R.id.navigation_home, nav(a).currentDestination?.id)
        // The chosen language is applied to the activity's configuration.
        assertEquals("es", a.resources.configuration.locales[0].language)
        // a new list with the choice, so the flow's collectors hear of it
        assertNotEquals(shownLanguages, get<LanguagesRepository>(LanguagesRepository::class.java).languages.value)

        main.pause().stop().destroy()
        // A new launch after destroy must skip every first-run step, and the language preference
        // must persist.
        main = startMain(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor(1500)
        assertEquals(R.id.navigation_home, nav(main.get()).currentDestination?.id)
        assertEquals("es", get<GetPreferencesUseCase>(GetPreferencesUseCase::class.java).selectedLanguage)
    }

    @Test fun nextStepFollowsFirstLaunchThenSetAsDefaultThenListenerAccessThenLanguage() {
        // Each assertion changes one preference or setting, then asks which step follows a given
        // one.
        val coordinator = get<NavigationAccessCoordinator>(NavigationAccessCoordinator::class.java)
        val prefs = get<UpdatePreferencesUseCase>(UpdatePreferencesUseCase::class.java)
        // Default preferences count as a first launch.
        assertEquals(GET_STARTED, coordinator.getNextNavigation(SPLASH))
        prefs.updateIsFirstLaunch(false)
        assertEquals(SET_AS_DEFAULT, coordinator.getNextNavigation(SPLASH))
        assertEquals(PERMISSIONS, coordinator.getNextNavigation(SET_AS_DEFAULT))   // "not now" leads on
        prefs.updateIsSetAsDefaultShown(true)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListenerService::class.java).flattenToString())
        // With set as default already shown and the listener enabled, permissions lead on to
        // language.
        assertEquals(LANGUAGE, coordinator.getNextNavigation(PERMISSIONS))
        prefs.updateSelectedLanguage(Language("language_english", "en", "ic_flag_english"))
        // Once a language is stored, the splash goes straight home.
        assertEquals(HOME, coordinator.getNextNavigation(SPLASH))
    }
}
