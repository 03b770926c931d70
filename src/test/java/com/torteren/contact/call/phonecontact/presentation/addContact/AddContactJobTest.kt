/*
 * Fills the add-contact form through the UI, saves it, and checks both the screens and the rows
 * written to the contacts and SIM providers. The photo path takes the most steps. The pick result
 * comes back first, the app then starts a crop request whose output URI the test fills, and only
 * after that result does Save store the photo. The second test checks that the form refuses a bare
 * name and that it switches to SIM fields.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.MediaStore
import android.view.View
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.find
import com.torteren.contact.call.phonecontact.testing.insertSim
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import com.torteren.contact.call.phonecontact.testing.type
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Native graphics give real bitmap encoding, so the PNG and JPEG files hold actual image bytes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddContactJobTest : AppTest() {

    private fun image(size: Int) = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    @Test fun everyFieldAndAPickedPhotoAreSavedAndReadBackInTheListAndTheDetail() {
        val activity = openContacts()
        tap("Add contact"); waitFor(300)
        tap("personal_data_more")
        type("edt_name_prefix", "Dr"); type("edt_first_name", "Ana"); type("edt_middle_name", "Maria")
        type("edt_surname", "Lopez"); type("edt_name_suffix", "Jr")
        type("edt_phone_number", "5551234"); tap("phone_number_type"); tap("Mobile")
        type("edt_email", "ana@example.com")
        // DatePicker months start at 0, so 2 is March, and the detail screen shows 1990-03-07.
        tap("edt_event"); (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(1990, 2, 7); tap("OK")
        tap("company_more"); type("edt_company_name", "Acme"); type("edt_department", "Sales"); type("edt_job_title", "Engineer")
        tap("More fields"); type("edt_website", "example.com"); type("edt_notes", "Met at fair")

        // The gallery and the crop screen are other apps: their results come back as the system returns them.
        tap("img_contact_take_photo"); tap("Choose from gallery")
        // Consumes the pick request so that the crop request is the next one read.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = File(app.cacheDir, "picked.png").apply { outputStream().use { image(600).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The crop request comes some time after the pick result, so the test waits until one is
        // queued.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        val cropped = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes a 512-pixel JPEG to the output URI the app gave the crop screen, then returns
        // that URI as the result.
        app.contentResolver.openOutputStream(cropped)!!.use { image(512).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(cropped))

        // Waits for the toast and the list entry; the assertion after it prints every visible text
        // if they never appear.
        tap("Save"); waitUntil { texts().containsAll(listOf("Contact saved", "Ana Lopez")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("Contact saved", "Ana Lopez")))
        tap("Ana Lopez"); waitFor(800)
        assertTrue(texts().toString(), texts().containsAll(listOf("Ana Lopez", "5551234", "Mobile", "ana@example.com", "Acme", "Sales",
            "Engineer", "1990-03-07", "example.com", "Met at fair")))
        // The saved photo shows on the detail screen.
        assertEquals(View.VISIBLE, find("img_contact_image").visibility)

        // Prefix, middle name and suffix are not among the detail texts checked above, so they are
        // read from the name row.
        val name = arrayOf(StructuredName.PREFIX, StructuredName.MIDDLE_NAME, StructuredName.SUFFIX)
        app.contentResolver.query(Data.CONTENT_URI, name, "${Data.MIMETYPE} = ?", arrayOf(StructuredName.CONTENT_ITEM_TYPE), null)!!
            .use { it.moveToFirst(); assertEquals(listOf("Dr", "Maria", "Jr"), (0..2).map(it::getString)) }
        app.contentResolver.query(Data.CONTENT_URI, arrayOf(Photo.PHOTO), "${Data.MIMETYPE} = ?", arrayOf(Photo.CONTENT_ITEM_TYPE), null)!!
            .use { it.moveToFirst(); assertNotNull("thumbnail bytes", it.getBlob(0)) }
        // display_photo in the contact's photo URI shows that a full-size photo was stored besides
        // the thumbnail.
        app.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts.PHOTO_URI), null, null, null)!!
            .use { it.moveToFirst(); assertTrue(it.getString(0), it.getString(0).contains("display_photo")) }
    }

    @Test fun aContactWithNoPhoneEmailOrEventIsRefusedAndASimAccountSavesNameAndNumberToTheSim() {
        insertSim("SIM 1")
        openContacts()
        tap("Add contact"); waitFor(300)
        // A first name alone has no phone, email or event, so Save keeps the form open.
        type("edt_first_name", "Ana"); tap("Save"); waitFor(500)
        assertTrue(texts().contains("Create contact"))
        // Nothing reached the contacts provider.
        app.contentResolver.query(Contacts.CONTENT_URI, null, null, null, null)!!.use { assertEquals(0, it.count) }

        // Choosing the SIM account swaps in the SIM form, which lacks the company fields.
        tap("account_contact_name"); tap("SIM1"); waitFor(500)
        assertTrue(texts().toString(), texts().contains("SIM1") && !texts().contains("Company"))
        type("edt_name_sim", "Simon"); type("edt_phone_sim", "5558888"); tap("Save"); waitUntil { texts().containsAll(listOf("Contact saved", "Simon")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("Contact saved", "Simon")))
        // The SIM phonebook now holds the name and number that were typed.
        app.contentResolver.query(Uri.parse("content://icc/adn"), arrayOf("name", "number"), null, null, null)!!
            .use { it.moveToFirst(); assertEquals("Simon" to "5558888", it.getString(0) to it.getString(1)) }
    }
}
