package com.torteren.contact.call.phonecontact.presentation.home

import android.provider.ContactsContract.Contacts
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeleteContactsJobTest : ScreenTest() {

    private fun contactNames() = app.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts.DISPLAY_NAME), null, null, null)!!
        .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }

    @Test fun selectedContactsAreDeletedFromHomeAfterConfirmingAndOneFromItsDetail() {
        returningUser()
        listOf("Ana" to "5551234", "Bob" to "5557777", "Carl" to "5553333").forEach { (name, number) ->
            seed(Contact(firstName = name, contactPhoneNumbers = listOf(PhoneNumber(number))))
        }
        openContacts()
        tap("Ana", long = true); waitFor(300); tap("Bob"); waitFor(300)
        assertTrue(shown().contains("2 selected"))
        tap("btn_delete")
        assertTrue(shown().toString(), shown().contains("Delete 2 contacts?"))
        tap("Delete"); waitFor(1500)
        assertTrue(shown().toString(), shown().containsAll(listOf("Contact deleted", "Carl")))
        assertFalse(shown().contains("Ana") || shown().contains("Bob"))
        assertEquals(listOf("Carl"), contactNames())

        tap("Carl"); waitFor(800)
        tap("btn_contact_detail_toolbar_menu"); tap("Delete")
        assertTrue(shown().contains("This contact will be deleted from your device."))
        tap("deleteButton"); waitFor(1500)
        assertTrue(shown().toString(), shown().containsAll(listOf("Add contact", "No contacts")))   // back on home
        assertEquals(emptyList<String>(), contactNames())
    }
}
