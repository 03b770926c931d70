/*
 * Checks that sending the main screen to the background and bringing it back keeps the activity
 * alive on the home destination and reloads the contacts repository's cached list. The @Before
 * step starts the androidx.startup provider so that the process lifecycle is tracked at all. The
 * test then pauses and stops the activity and lets the looper clock run past the process
 * lifecycle's delay. It writes one contact straight into the contacts provider and resumes the
 * activity, expecting the cached list to pick up the new row.
 */
package com.torteren.contact.call.phonecontact.presentation.main

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Jobs 15 and 16: the process goes to the background (home button) and the user comes back to it. */
class ForegroundReturnJobTest : AppTest() {

    /** The host starts the manifest's providers, among them androidx.startup's (the process lifecycle). */
    @Before fun processLifecycle() { Robolectric.setupContentProvider(InitializationProvider::class.java) }

    @Test fun returnToForegroundKeepsTheScreenAndRefreshesTheCachedContacts() {
        returningUser()
        val main = startMain()
        waitFor(1500)
        val nav = (main.get().supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
        // The observable list is captured before going to the background, and the later assertions
        // read this same reference, so the refresh has to update it in place.
        val contacts = get<ContactsRepository>(ContactsRepository::class.java).contacts

        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the process lifecycle's 700 ms
        app.contentResolver.applyBatch("com.android.contacts", arrayListOf(   // another app adds a contact meanwhile
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_NAME, null)
                .withValue(RawContacts.ACCOUNT_TYPE, null).build(),
            ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.GIVEN_NAME, "Ada").build(),
            ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, "5551234").build()))
        // The cache must still be empty after the provider write: only the return to the
        // foreground is expected to fill it.
        assertTrue(contacts.value.isEmpty())
        // restart() also starts the activity, so resume() follows it directly with no start() in
        // between.
        main.restart().resume()
        waitUntil { contacts.value.isNotEmpty() }   // the refresh, and the app-open ad's load ("no fill")

        assertFalse(main.get().isFinishing)
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
        // Flattening the map's values gives every cached contact across all of its groups; exactly
        // one is expected, the one written while the app was away.
        assertEquals(listOf("Ada"), contacts.value.values.flatten().map { it.firstName })
    }
}
