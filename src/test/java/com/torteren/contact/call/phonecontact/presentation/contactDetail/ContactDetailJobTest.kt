package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.content.Intent
import android.provider.ContactsContract
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.Event
import com.torteren.contact.call.phonecontact.domain.models.EventType
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import com.torteren.contact.call.phonecontact.testing.type
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ContactDetailJobTest : AppTest() {

    @Test fun detailShowsEveryCardAndStartsEachAction() {
        returningUser()
        saveContact(Contact(firstName = "Ana", surName = "Lopez", company = "Acme", jobTitle = "Engineer",
            contactPhoneNumbers = listOf(PhoneNumber("5551234", PhoneNumberType.MOBILE)),
            contactEmail = listOf(Email("ana@example.com")), contactEvents = listOf(Event("1990-03-07", EventType.BIRTHDAY)),
            websites = listOf("example.com"), contactNotes = listOf("Met at fair")))
        openContacts()
        tap("Ana Lopez"); waitFor(800)
        assertTrue(texts().toString(), texts().containsAll(listOf("A", "Ana Lopez", "5551234", "Mobile", "ana@example.com",
            "Acme", "Engineer", "1990-03-07", "Birthday", "example.com", "Met at fair")))

        tap("Call"); nextStarted()!!.let { assertEquals(Intent.ACTION_CALL to "tel:5551234", it.action to it.dataString) }
        tap("Message"); nextStarted()!!.let { assertEquals(Intent.ACTION_SENDTO to "smsto:5551234", it.action to it.dataString) }
        tap("Email"); nextStarted()!!.let {
            assertEquals("mailto:", it.dataString); assertArrayEquals(arrayOf("ana@example.com"), it.getStringArrayExtra(Intent.EXTRA_EMAIL))
        }
        tap("example.com"); assertEquals("https://example.com", nextStarted()!!.dataString)
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("1990-03-07")!!.time
        tap("1990-03-07"); assertEquals("content://com.android.calendar/time/$birthday", nextStarted()!!.dataString)

        tap("btn_contact_detail_toolbar_favorite"); waitFor(500)
        assertTrue(texts().contains("Added to favourites"))
        app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.STARRED), null, null, null)!!
            .use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }

        tap("btn_contact_detail_toolbar_menu"); tap("Edit"); waitFor(500)
        assertTrue(texts().containsAll(listOf("Edit contact", "Ana", "Lopez", "5551234")))
        type("edt_surname", "Perez"); tap("Save"); waitFor(1500)
        assertTrue(texts().toString(), texts().contains("Ana Perez") && !texts().contains("Added to favourites"))
    }
}
