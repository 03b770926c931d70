/*
 * Shares contacts as a vCard file, first two picked by selection on the home list and then one
 * from its detail menu. sharedVCard takes the next started activity and checks that it is a
 * chooser wrapping a send intent for text/vcard, with read permission on a content URI from the
 * app's provider. It returns the file's text, read through the content resolver.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.content.Intent
import android.net.Uri
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShareContactsJobTest : AppTest() {

    /** The vCard text the app hands to the share sheet, after checking how it is handed over. */
    private fun sharedVCard(): String {
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/vcard", send.action to send.type)
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val file = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.torteren.contact.call.phonecontact.provider", file.authority)
        return app.contentResolver.openInputStream(file)!!.use { it.reader().readText() }
    }

    @Test fun selectedContactsAndOneFromItsDetailAreSharedAsAVCardFile() {
        returningUser()
        saveContact(Contact(firstName = "Ana", surName = "Lopez", contactPhoneNumbers = listOf(PhoneNumber("5551234"))))
        saveContact(Contact(firstName = "Bob", contactPhoneNumbers = listOf(PhoneNumber("5557777"))))
        openContacts()
        tap("Ana Lopez", long = true); waitFor(300); tap("Bob"); waitFor(300)
        tap("btn_share")
        val both = sharedVCard()
        // Each card opens with BEGIN:VCARD, so the count equals the number of contacts shared.
        assertEquals(2, Regex("BEGIN:VCARD").findAll(both).count())
        // Bob has no surname, so his formatted name is just "Bob"; ":5557777" matches his number
        // line whatever its type parameters are.
        assertTrue(both, both.contains("FN:Ana Lopez") && both.contains("FN:Bob") && both.contains(":5557777"))

        // A plain tap now opens Bob's detail, where the toolbar menu offers Share.
        waitFor(300); tap("Bob"); waitFor(800)
        tap("btn_contact_detail_toolbar_menu"); tap("Share")
        val one = sharedVCard()
        assertEquals(1, Regex("BEGIN:VCARD").findAll(one).count())
        assertTrue(one, one.contains("FN:Bob"))
    }
}
