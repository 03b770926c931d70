package com.torteren.contact.call.phonecontact.presentation.dialogAccount

import android.provider.Settings
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.ScreenTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountsJobTest : ScreenTest() {

    @Test fun selectingAnAccountFiltersTheListAndAddAccountOpensTheSystemSettings() {
        insertSim("SIM 1")
        returningUser()
        seed(Contact(firstName = "Ana", contactPhoneNumbers = listOf(PhoneNumber("5551234"))))
        seed(Contact(firstName = "Simon", contactPhoneNumbers = listOf(PhoneNumber("5558888"))), sim1)
        openContacts()
        assertTrue(shown().contains("Ana")); assertFalse(shown().contains("Simon"))

        tap("layout_account_icon"); tap("SIM1"); waitFor(1000)
        assertTrue(shown().contains("Simon")); assertFalse(shown().contains("Ana"))

        tap("layout_account_icon"); tap("Phone Storage"); waitFor(1000)
        assertTrue(shown().contains("Ana")); assertFalse(shown().contains("Simon"))

        tap("layout_account_icon"); tap("Add account")
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_SYNC_SETTINGS, settings.action)
        assertArrayEquals(arrayOf("com.google"), settings.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES))
    }
}
