/*
 * Deletes contacts in two ways and checks both the screen and the contacts provider. A long press
 * starts selection on the home list, a second tap adds to it, and the delete button asks for
 * confirmation with the count. Then a single contact is deleted from its detail screen's menu.
 * contactNames queries the provider directly, so these assertions do not depend on what the list
 * shows.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.provider.ContactsContract.Contacts
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeleteContactsJobTest : AppTest() {

    private fun contactNames() = app.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts.DISPLAY_NAME), null, null, null)!!
        .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }

    @Test fun selectedContactsAreDeletedFromHomeAfterConfirmingAndOneFromItsDetail() {
        returningUser()
        listOf("Ana" to "5551234", "Bob" to "5557777", "Carl" to "5553333").forEach { (name, number) ->
            saveContact(Contact(firstName = name, contactPhoneNumbers = listOf(PhoneNumber(number))))
        }
        openContacts()
        // The long press starts selection with Ana; the plain tap that follows adds Bob instead of
        // opening his detail.
        tap("Ana", long = true); waitFor(300); tap("Bob"); waitFor(300)
        assertTrue(texts().contains("2 selected"))
        tap("btn_delete")
        assertTrue(texts().toString(), texts().contains("Delete 2 contacts?"))
        tap("Delete"); waitFor(1500)
        assertTrue(texts().toString(), texts().containsAll(listOf("Contact deleted", "Carl")))
        assertFalse(texts().contains("Ana") || texts().contains("Bob"))
        // Only the unselected contact is left in the provider.
        assertEquals(listOf("Carl"), contactNames())

        tap("Carl"); waitFor(800)
        tap("btn_contact_detail_toolbar_menu"); tap("Delete")
        assertTrue(texts().contains("This contact will be deleted from your device."))
        tap("deleteButton"); waitFor(1500)
        // With no contacts left, the home list shows its empty state.
        assertTrue(texts().toString(), texts().containsAll(listOf("Add contact", "No contacts")))   // back on home
        assertEquals(emptyList<String>(), contactNames())
    }
}
