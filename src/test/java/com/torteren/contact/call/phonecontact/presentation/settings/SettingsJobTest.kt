/*
 * Drives the settings screen of MainActivity through taps and checks that each choice changes both
 * what the app shows and what is stored for the next start: sort and name order, language, theme,
 * and the default-caller request. openSettings reaches the screen through the bottom-sheet menu,
 * and pick taps a row and then an option, each with short waits for the screen to settle. The
 * default locale and the AppCompat night mode are process-wide, so the @After step restores both,
 * which keeps later tests in the same JVM unaffected.
 */
package com.torteren.contact.call.phonecontact.presentation.settings

import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalContactsCriteriaRepository
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowRoleManager
import org.robolectric.shadow.api.Shadow
import android.app.Activity
import android.app.role.RoleManager
import java.util.Locale

class SettingsJobTest : AppTest() {
    /**
     * Read when the test instance is created, before the test changes the default locale.
     */
    private val locale = Locale.getDefault()

    @After fun resetProcessWide() {
        Locale.setDefault(locale)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * A Koin lookup by the reified type, so callers write koin<T>() without passing the class.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    private fun openSettings(): ActivityController<MainActivity> = startMain().also {
        waitFor(1500)
        tap("btn_bottom_sheet_menu")
        tap("cl_menu_settings"); waitFor(300)
    }

    private fun pick(row: String, choice: String) {
        tap(row); waitFor(300)
        tap(choice); waitFor(500)
    }

    @Test fun sortNameOrderAndLanguageChangeTheListAndLocaleAndStay() {
        returningUser()
        val main = openSettings()
        // Contacts are saved after the settings screen is open; each number is built from the
        // first name so that every contact gets a distinct one.
        listOf("Ana" to "Zed", "Bob" to "Young").forEach { (first, last) ->
            saveContact(Contact(firstName = first, surName = last, contactPhoneNumbers = listOf(PhoneNumber("555$first"))))
        }

        pick("sortByLayout", "Surname")
        pick("orderByLayout", "Surname first")
        pick("languageLayout", "French")
        assertEquals("fr", Locale.getDefault().language)
        assertEquals(listOf("Surname", "Surname first", "French"),
            listOf(R.id.sortByValue, R.id.orderByValue, R.id.languageValue).map { texts(null, it).single() })

        // Back leaves settings, and the contacts tab must then list surname-first names sorted by
        // surname, with the Y surname before the Z one.
        main.get().onBackPressedDispatcher.onBackPressed(); waitFor(500)
        tap("nav_contacts"); waitFor(1000)
        assertEquals(listOf("Young Bob", "Zed Ana"), texts(null, R.id.tv_contact_name))
        // what the next process start reads back
        val stored = LocalContactsCriteriaRepository(koin<PreferencesDataSource>())
        assertEquals(ContactsSortCriteria.SURNAME_NAME to ContactNameOrderCriteria.SURNAME_NAME,
            stored.contactsSortCriteria to stored.contactNameOrderCriteria)
        assertEquals("fr", koin<GetPreferencesUseCase>().selectedLanguage)
    }

    @Test fun themeStaysLockedWithoutARewardAndAnUnlockedChoiceRecreatesInThatModeAndStays() {
        returningUser()
        var main = openSettings()
        // With no rewarded ad shown, tapping the theme's ad button leaves the button visible and
        // the theme locked.
        tap("themeAdButton"); waitFor(1000)
        assertEquals(View.VISIBLE, main.get().findViewById<View>(R.id.themeAdButton).visibility)
        assertFalse(koin<GetPreferencesUseCase>().isThemeUnlocked)
        main.pause().stop().destroy()

        // Unlocking through the use case skips the reward; opening settings again reads the new
        // flag.
        koin<UpdatePreferencesUseCase>().setThemeUnlocked(true)
        main = openSettings()
        val before = main.get()
        pick("themeLayout", "Dark")
        // Picking Dark recreates the activity, so the controller now holds a different instance.
        assertNotSame(before, main.get())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals("Dark", texts(null, R.id.themeValue).single())

        main.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)   // a new process
        startMain(); waitFor(1500)
        // The new start must read the stored theme and set the default night mode to yes again.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test fun setDefaultCallerFromSettingsRequestsTheRoleAndMovesOnAfterTheGrant() {
        returningUser()
        // The call-screening role is made available so that the set-as-default screen has a role
        // to request.
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        val main = startMain().also { waitFor(1500) }
        // The flag is cleared only after the home screen is up, so the start itself goes home and
        // only the settings path leads to the set-as-default screen.
        koin<UpdatePreferencesUseCase>().updateIsSetAsDefaultShown(false)
        tap("btn_bottom_sheet_menu")
        tap("cl_menu_settings"); waitFor(300)

        tap("setDefaultCaller"); waitFor(300)
        tap("btn_set_as_default")
        // The role request goes through the activity for a result, so it is read from the
        // activity's shadow, not from the application's.
        val request = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.action)
        // An OK result for the role request must bring navigation back to home.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, null); waitFor(300)

        val nav = Navigation.findNavController(main.get(), R.id.nav_host_container)
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
    }

    /**
     * A stored value the repository does not accept and an empty one both fall back to first-name
     * sorting and name-then-surname order.
     */
    @Test fun storedCriteriaFallBackToDefaultsAndSurnameSortPutsBlankSurnamesLast() {
        val prefs = koin<PreferencesDataSource>()
        prefs.putString(PreferencesDataSource.Key.CONTACTS_SORTED_BY, "surname")
        prefs.putString(PreferencesDataSource.Key.CONTACT_NAME_ORDERED_BY, "")
        val stored = LocalContactsCriteriaRepository(prefs)
        assertEquals(ContactsSortCriteria.FIRST_NAME to ContactNameOrderCriteria.NAME_SURNAME,
            stored.contactsSortCriteria to stored.contactNameOrderCriteria)

        val contacts = listOf(Contact(firstName = "Al"), Contact(firstName = "Cy", surName = "Ávila"), Contact(firstName = "Bo", surName = "Ávila"), Contact(firstName = "Di", surName = "Bell"))
        // Sorting by surname then by name puts the two contacts that share the accented surname
        // first, ordered by first name, then the next surname, and the contact with no surname
        // last.
        val sorted = contacts.sortedWith(koin<ContactsSorter>().contactsComparator(listOf(ContactsSortCriteria.SURNAME_NAME)))
        assertEquals(listOf("Bo", "Cy", "Di", "Al"), sorted.map { it.firstName })
    }
}
