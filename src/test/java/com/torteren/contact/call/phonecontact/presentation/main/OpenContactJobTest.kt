/*
 * Drives MainActivity with the intents that other apps and the app's own after-call screen use to
 * show a contact, and checks which of them land on the contact detail screen. savedContacts seeds
 * a returning user, runs and closes the home screen once, saves contacts through the app, and
 * returns the provider's contact ids. open starts MainActivity with a given intent and lets it
 * settle, and destination reads the nav host's current screen.
 */
package com.torteren.contact.call.phonecontact.presentation.main

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.provider.ContactsContract
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.app.receivers.AfterCallReceiver
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController

class OpenContactJobTest : AppTest() {

    /** A returning user with the given contacts saved through the app; the home screen is closed again. */
    private fun savedContacts(vararg names: Pair<String, String>): List<Long> {
        returningUser()
        // The home screen runs once and is fully torn down before the contacts are saved, so each
        // test's own open() is a fresh start of MainActivity.
        startMain().also { waitFor(1500) }.pause().stop().destroy()
        names.forEach { (name, number) -> saveContact(Contact(firstName = name, contactPhoneNumbers = listOf(PhoneNumber(number)))) }
        // The tests destructure these ids by position: they take the first as the first saved
        // contact and the second as the second.
        return app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
    }

    private fun ActivityController<MainActivity>.destination() =
        Navigation.findNavController(get(), R.id.nav_host_container).currentDestination?.id

    /**
     * setClass sends whatever action the intent carries to MainActivity; the one-second wait lets
     * the navigation to the detail screen finish before anything is read.
     */
    private fun open(intent: Intent) = startMain(intent.setClass(app, MainActivity::class.java)).also { waitFor(1000) }

    @Test fun aSystemViewOfAContactUriOpensThatContact() {
        val (_, bob) = savedContacts("Ana" to "5550001", "Bob" to "5550002")
        open(Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, bob)))
        // Exactly one detail title must be on screen, and it must show the second saved contact's
        // name.
        assertEquals(listOf("Bob"), texts(null, R.id.tv_contact_detail_overview_title))
    }

    @Test fun quickContactAndAfterCallIntentsOpenTheContactOtherViewsAndARecreationDoNot() {
        val (ana) = savedContacts("Ana" to "5550001", "Bob" to "5550002")
        val main = open(Intent(ContactsContract.QuickContact.ACTION_QUICK_CONTACT, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, ana)))
        assertEquals(listOf("Ana"), texts(null, R.id.tv_contact_detail_overview_title))

        // the after-call screen knows only the number
        main.newIntent(Intent(AfterCallReceiver.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT).putExtra("AC_EXTRA_PHONE_NUMBER", "5550002"))
        waitFor(1000)
        // newIntent reaches the running activity rather than starting a new one, and it must
        // switch the detail screen to the contact whose number matches.
        assertEquals(listOf("Bob"), texts(null, R.id.tv_contact_detail_overview_title))
        main.pause().stop().destroy()

        // A view of the call log carries no contact URI, so it must not open the detail screen.
        val callLog = open(Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI))
        assertNotEquals(R.id.navigation_contact_detail, callLog.destination())
        callLog.pause().stop().destroy()

        // This opens on a contact, pops back to home, then recreates: the recreated activity still
        // holds the original view intent and must not reopen the detail screen from it.
        val recreated = open(Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, ana)))
        Navigation.findNavController(recreated.get(), R.id.nav_host_container).popBackStack(); waitFor(1500)
        recreated.recreate(); waitFor(500)
        assertEquals(R.id.navigation_home, recreated.destination())

        // LocalBroadcastManager.sendBroadcast returns true only when some receiver matches the
        // action, so this checks that the after-call receiver is still registered after the
        // recreation.
        assertTrue("no receiver for the after-call broadcast", LocalBroadcastManager.getInstance(app)
            .sendBroadcast(Intent(AfterCallReceiver.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT).putExtra("AC_EXTRA_CONTACT_ID", ana.toInt())))
    }
}
