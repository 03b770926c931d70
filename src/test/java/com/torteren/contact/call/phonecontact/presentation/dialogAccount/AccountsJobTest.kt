/*
 * Checks the accounts dialog on the contacts list. The default phone storage view shows only
 * contacts saved there, and choosing the SIM shows only its contact. Choosing phone storage again
 * restores the first view. The add account row opens the system sync settings.
 */
package com.torteren.contact.call.phonecontact.presentation.dialogAccount

import android.provider.Settings
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.insertSim
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.sim1
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountsJobTest : AppTest() {

    @Test fun selectingAnAccountFiltersTheListAndAddAccountOpensTheSystemSettings() {
        insertSim("SIM 1")
        returningUser()
        saveContact(Contact(firstName = "Ana", contactPhoneNumbers = listOf(PhoneNumber("5551234"))))
        // Simon goes to the SIM account and Ana to the default one, so each account view holds
        // exactly one of them.
        saveContact(Contact(firstName = "Simon", contactPhoneNumbers = listOf(PhoneNumber("5558888"))), sim1)
        openContacts()
        assertTrue(texts().contains("Ana")); assertFalse(texts().contains("Simon"))

        tap("layout_account_icon"); tap("SIM1"); waitFor(1000)
        assertTrue(texts().contains("Simon")); assertFalse(texts().contains("Ana"))

        tap("layout_account_icon"); tap("Phone Storage"); waitFor(1000)
        assertTrue(texts().contains("Ana")); assertFalse(texts().contains("Simon"))

        tap("layout_account_icon"); tap("Add account")
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_SYNC_SETTINGS, settings.action)
        // The settings intent is limited to the com.google account type.
        assertArrayEquals(arrayOf("com.google"), settings.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES))
    }
}
