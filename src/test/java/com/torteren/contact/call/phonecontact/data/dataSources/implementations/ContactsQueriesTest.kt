/*
 * Checks the selection strings and argument arrays that the contacts queries share, then reads
 * contacts and numbers back through two data sources. The data is written to phone storage, to a
 * second account and to a SIM raw contact first. Each selection is checked next to the args built
 * for it, because their order must line up with the placeholders.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.ContentValues
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import com.torteren.contact.call.phonecontact.data.dataSources.ContactDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelection
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelectionArgs
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.phoneAccount
import com.torteren.contact.call.phonecontact.testing.saveContact
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** The selections the contacts data sources build, and what they read back from the contacts provider. */
class ContactsQueriesTest : AppTest() {

    @Test fun selectionsNameTheMimeTypeThenOneContactOrTheAccountsWithTheirArgumentsInTheSameOrder() {
        // With data = 2 the account filter gets one placeholder per account, here two.
        assertEquals("mimetype = ? AND account_name IN (?,?)", getSourcesSelection(addMimeType = true, data = 2))
        assertEquals(listOf(Phone.CONTENT_ITEM_TYPE, "a", "b"), getSourcesSelectionArgs(Phone.CONTENT_ITEM_TYPE, null, listOf("a", "b")).toList())
        assertEquals("mimetype = ? AND raw_contact_id = ?", getSourcesSelection(addMimeType = true, addContactId = true))
        assertEquals("contact_id = ?", getSourcesSelection(addContactId = true, useRawContactId = false))
        // Given a contact id, the args hold only that id as text, and the account list is dropped.
        assertEquals(listOf("7"), getSourcesSelectionArgs(contactId = 7, data = listOf("a")).toList())
    }

    @Test fun contactsComeFromTheirNameRowsWithTheNumbersOfTheirOwnAccountOrRawContact() {
        returningUser()
        val work = phoneAccount(app, "work@example.com")
        saveContact(Contact(firstName = "Bob", surName = "Zed", contactPhoneNumbers = listOf(PhoneNumber("6502530000"))))
        saveContact(Contact(firstName = "Carol", surName = "Work", contactPhoneNumbers = listOf(PhoneNumber("6505557777"))), work)
        val sim = app.contentResolver.insert(RawContacts.CONTENT_URI,   // a SIM card's contact as the system lists it
            ContentValues().apply { put(RawContacts.ACCOUNT_NAME, "SIM1"); put(RawContacts.ACCOUNT_TYPE, "com.android.contacts.sim") })!!
        // The SIM raw contact gets a name row but no number, and its account is not among those
        // asked for below, so it must not appear.
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, sim.lastPathSegment); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE); put(StructuredName.GIVEN_NAME, "Sim")
        })

        val contacts = runBlocking { get<ContactDataSource>(ContactDataSource::class.java)(listOf("Phone Storage", "work@example.com")) }
            .values.flatten()
        // Sorted so the assertion does not depend on the map's order; each contact carries the
        // account it was read from.
        assertEquals(listOf("Bob Phone Storage [6502530000]", "Carol work@example.com [6505557777]"),
            contacts.map { "${it.firstName} ${it.contactSource} ${it.contactPhoneNumbers.map { n -> n.value }}" }.sorted())

        val phones = get<LocalContactPhoneNumbersDataSource>(LocalContactPhoneNumbersDataSource::class.java)
        val bob = contacts.first { it.firstName == "Bob" }.contactRawId
        val carol = contacts.first { it.firstName == "Carol" }.contactRawId
        // With no raw id, the numbers come from the named account only, so Bob's are left out.
        assertEquals(mapOf(carol to listOf("6505557777")), phones(app, null, listOf("work@example.com")).mapValues { it.value.map { n -> n.value } })
        // A raw id wins over the account list: Bob's number comes back although only the work
        // account is named, just as a contact id drops the accounts from the selection args.
        assertEquals(mapOf(bob to listOf("6502530000")), phones(app, bob, listOf("work@example.com")).mapValues { it.value.map { n -> n.value } })
    }
}
