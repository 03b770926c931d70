/*
 * Walks the dial pad from the contacts screen. Typed digits filter the suggestion list by number,
 * and the call button starts a call only from three digits. Long presses clear the input and enter
 * a plus sign. An unknown number leads to creating a contact that keeps the number. The last check
 * reads the contacts provider directly, so it proves that the number was stored and not only
 * shown.
 */
package com.torteren.contact.call.phonecontact.presentation.dial

import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.TextView
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.find
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import com.torteren.contact.call.phonecontact.testing.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DialPadJobTest : AppTest() {

    private fun dialed() = (find("et_dial_pad_input") as TextView).text.toString()

    @Test fun digitsFilterSuggestionsCallFromThreeDigitsAndANewNumberBecomesAContact() {
        returningUser()
        saveContact(Contact(firstName = "Ana", contactPhoneNumbers = listOf(PhoneNumber("5551234"))))
        saveContact(Contact(firstName = "Bob", contactPhoneNumbers = listOf(PhoneNumber("5557777"))))
        openContacts()
        tap("btn_action_dialer"); waitFor(500)
        // "55" occurs in both 5551234 and 5557777, so both names are suggested.
        tap("buttonFive"); tap("buttonFive"); waitFor(300)
        assertTrue(texts().containsAll(listOf("Ana", "Bob")))
        // With two digits nothing is started, so nextStarted gives null.
        tap("buttonMakeCall"); assertNull("no call below three digits", nextStarted())
        // "557" occurs in 5557777 but not in 5551234, so only Bob remains.
        tap("buttonSeven"); waitFor(500)
        assertTrue(texts().contains("Bob")); assertFalse(texts().contains("Ana"))
        // The call intent carries exactly the typed digits.
        tap("buttonMakeCall"); nextStarted()!!.let { assertEquals(Intent.ACTION_CALL to "tel:557", it.action to it.dataString) }

        // The long delete empties the field, so the long zero leaves just "+".
        tap("buttonDel", long = true); tap("buttonZero", long = true)
        assertEquals("+", dialed())
        // A short delete removes the plus; 5599 then matches neither saved number.
        tap("buttonDel"); listOf("buttonFive", "buttonFive", "buttonNine", "buttonNine").forEach { tap(it); waitFor(200) }; waitFor(300)
        assertTrue(texts().toString(), texts().contains("No matching contacts"))
        tap("Create contact"); waitFor(500)
        type("edt_first_name", "Dan"); tap("Save"); waitFor(1500)
        // Saving returns to the dial pad with 5599 kept, and the suggestions now show only Dan.
        assertEquals("5599", dialed())
        assertTrue(texts().toString(), texts().contains("Dan") && "Ana" !in texts() && "Bob" !in texts())
        app.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME), "${Phone.NUMBER} = ?", arrayOf("5599"), null)!!
            .use { it.moveToFirst(); assertEquals("Dan", it.getString(0)) }
    }
}
