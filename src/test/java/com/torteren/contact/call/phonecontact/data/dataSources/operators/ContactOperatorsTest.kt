package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.Email
import android.provider.ContactsContract.CommonDataKinds.Email as EmailKind
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.phoneStorage
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.sim1
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.annotation.GraphicsMode

/** The batches that the create, update and delete operators apply to the contacts and SIM providers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactOperatorsTest : AppTest() {

    private fun rows(projection: String, where: String, vararg args: String) =
        app.contentResolver.query(Data.CONTENT_URI, arrayOf(projection), where, arrayOf(*args), null)!!
            .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }

    private fun rawId(name: String) = rows(Data.RAW_CONTACT_ID, "${Data.DISPLAY_NAME} = ?", name).first().toInt()
    private fun contactId(name: String) = rows(Data.CONTACT_ID, "${Data.DISPLAY_NAME} = ?", name).first().toInt()
    private fun simEntries() = app.contentResolver.query(Uri.parse("content://icc/adn"), arrayOf("name", "number"), null, null, null)!!
        .use { c -> buildList { while (c.moveToNext()) add(c.getString(0) to c.getString(1)) } }

    @Test fun createWritesEveryRowAcrossBatchesAndThePhotoToItsOwnRawContact() {
        returningUser()
        saveContact(Contact(firstName = "Ana", contactPhoneNumbers = listOf(PhoneNumber("5551234"))))
        val photo = File(app.cacheDir, "bob.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // name, photo, organization and 8 phones: a full batch of 10, then one more row
        saveContact(Contact(firstName = "Bob", contactPhotoUri = Uri.fromFile(photo).toString(),
            contactPhoneNumbers = (1..8).map { PhoneNumber("555000$it") }))

        val bob = rawId("Bob")
        assertEquals((1..8).map { "555000$it" }, rows(Phone.NUMBER, "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", "$bob", Phone.CONTENT_ITEM_TYPE))
        app.contentResolver.query(Data.CONTENT_URI, arrayOf(Photo.PHOTO), "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?",
            arrayOf("$bob", Photo.CONTENT_ITEM_TYPE), null)!!.use { it.moveToFirst(); assertTrue(it.getBlob(0).isNotEmpty()) }
        val photos = app.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts.DISPLAY_NAME, Contacts.PHOTO_URI), null, null, null)!!
            .use { c -> buildMap { while (c.moveToNext()) put(c.getString(0), c.getString(1)) } }
        assertNull(photos["Ana"])
        assertTrue(photos["Bob"], photos["Bob"]!!.contains("display_photo"))
    }

    @Test fun updateReplacesTheRowsInItsAccountAndAnAccountChangeMovesTheContact() {
        returningUser()
        saveContact(Contact(firstName = "Ana", contactPhoneNumbers = listOf(PhoneNumber("5551234")), contactEmail = listOf(Email("ana@example.com"))))
        val update = get<UpdateContactsUseCase>(UpdateContactsUseCase::class.java)
        val edited = Contact(contactRawId = rawId("Ana"), contactIdSimple = contactId("Ana"), firstName = "Ana", surName = "Perez",
            contactPhoneNumbers = listOf(PhoneNumber("5559999")), contactSource = phoneStorage.name)

        assertTrue(runBlocking { update.updateContact(edited, phoneStorage, phoneStorage) })
        val raw = "${rawId("Ana Perez")}"
        assertEquals(listOf("5559999"), rows(Phone.NUMBER, "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", raw, Phone.CONTENT_ITEM_TYPE))
        assertEquals(emptyList<String>(), rows(Data.DATA1, "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", raw, EmailKind.CONTENT_ITEM_TYPE))

        assertTrue(runBlocking { update.updateContact(edited, phoneStorage, sim1) })
        assertEquals(listOf("Ana" to "5559999"), simEntries())
        app.contentResolver.query(RawContacts.CONTENT_URI, null, "${RawContacts.DELETED} = 0", null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test fun aSimEntryIsUpdatedByItsIdWhenItsNumberChangesOrIsBlank() {
        returningUser()
        listOf("Simon" to "5558888", "Nonum" to "", "Sara" to "").forEach { (name, number) ->
            saveContact(Contact(firstName = name, contactPhoneNumbers = listOf(PhoneNumber(number))), sim1)
        }
        val update = get<UpdateContactsUseCase>(UpdateContactsUseCase::class.java)
        val sims = runBlocking { get<ContactsRepository>(ContactsRepository::class.java).fetch(true, listOf(sim1.name)) }.values.flatten()
        val simon = sims.first { it.firstName == "Simon" }
        val sara = sims.first { it.firstName == "Sara" }
        assertTrue(runBlocking { update.updateContact(simon.copy(contactPhoneNumbers = listOf(PhoneNumber("5550000"))), sim1, sim1) })
        assertTrue(runBlocking { update.updateContact(sara.copy(firstName = "Sarah", contactPhoneNumbers = listOf(PhoneNumber(""))), sim1, sim1) })
        assertEquals(setOf("Simon" to "5550000", "Nonum" to "", "Sarah" to ""), simEntries().map { it.first to it.second.orEmpty() }.toSet())
    }

    @Test fun deleteRemovesDeviceContactsPastOneBatchAndSimEntriesByTheirId() {
        returningUser()
        (1..12).forEach { saveContact(Contact(firstName = "Del$it", contactPhoneNumbers = listOf(PhoneNumber("55510$it")))) }
        saveContact(Contact(firstName = "Keep", contactPhoneNumbers = listOf(PhoneNumber("5552222"))))
        saveContact(Contact(firstName = "Simon", contactPhoneNumbers = listOf(PhoneNumber("5558888"))), sim1)
        saveContact(Contact(firstName = "Sara", contactPhoneNumbers = listOf(PhoneNumber("5557777"))), sim1)

        val all = runBlocking { get<ContactsRepository>(ContactsRepository::class.java).fetch(true, listOf(phoneStorage.name, sim1.name)) }
            .values.flatten()
        val doomed = all.filter { it.firstName.startsWith("Del") || it.firstName == "Simon" }
        assertEquals(13, doomed.size)
        assertTrue(runBlocking { get<DeleteContactsUseCase>(DeleteContactsUseCase::class.java).invoke(app.contentResolver, doomed) })

        assertEquals(listOf("Keep"), rows(Data.DISPLAY_NAME, "${Data.MIMETYPE} = ?", Phone.CONTENT_ITEM_TYPE))
        assertEquals(listOf("Sara" to "5557777"), simEntries())
    }
}
