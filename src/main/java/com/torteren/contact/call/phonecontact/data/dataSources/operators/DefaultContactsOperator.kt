/*
 * Implements ContactsOperator against the Android contacts provider through the context's
 * ContentResolver. Raw contacts are looked up or inserted by account name and type, and a new raw
 * contact's id comes from the URI of the inserted row. contactValuesMap turns one group of Contact
 * fields into a list of column-to-value maps, one map per Data row. A caller then writes each map
 * as a Data row with its own raw contact id and MIME type. The full-size photo is written directly
 * through a file descriptor, while photo removal only builds a delete operation for the caller to
 * apply.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts
import android.util.Log
import com.torteren.contact.call.phonecontact.data.commons.extensions.getLongValue
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getByteArray
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

/**
 * Keeps no fields, so results depend only on the arguments and on what the provider returns.
 */
class DefaultContactsOperator : ContactsOperator {

    override fun getRawContactIdForAccount(
        context: Context,
        contactId: String,
        accountSource: AccountSource
    ): Long? {
        // An aggregated contact can own several raw contacts. Only those of the given account are
        // matched, and only the first row the cursor yields is used.
        val cursor = context.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID),
            "${ContactsContract.RawContacts.CONTACT_ID} = ? AND " +
                    "${ContactsContract.RawContacts.ACCOUNT_NAME} = ? AND " +
                    "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ?",
            arrayOf(contactId, accountSource.name, accountSource.type),
            null
        )

        // The cursor is closed by use. A null cursor, or no raw contact of that contact in that
        // account, gives null.
        return cursor?.use {
            if (it.moveToFirst()) it.getLongValue(ContactsContract.RawContacts._ID) else null
        }
    }

    override fun createRawContactIdAccount(
        context: Context,
        accountSelected: AccountSource
    ): Long? {
        // Only the account name and type are set, which creates an empty raw contact. Its Data
        // rows are added later against the returned id.
        val accountValues = ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_NAME, accountSelected.name)
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, accountSelected.type)
        }

        val uri = context.contentResolver.insert(
            ContactsContract.RawContacts.CONTENT_URI,
            accountValues
        )

        // A failed insert gives a null URI and so a null id. Otherwise the id is the last path
        // segment, e.g. a URI ending in raw_contacts/42 gives 42.
        return uri?.let {
            ContentUris.parseId(it)
        }
    }

    override fun contactValuesMap(
        context: Context,
        mimeType: String,
        contact: Contact
    ): List<Map<String, Any?>> {
        // Each branch returns one map per Data row. List fields drop blank entries, so a contact
        // with two phones, one of them blank, yields one map, and an unknown MIME type yields an
        // empty list.
        return when (mimeType) {
            // Always exactly one map, even when every name part is null. The insert code later
            // leaves null values out of the row.
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                listOf(
                    mapOf(
                        CommonDataKinds.StructuredName.PREFIX to contact.namePrefix,
                        CommonDataKinds.StructuredName.GIVEN_NAME to contact.firstName,
                        "data5" to contact.middleName, // CommonDataKinds.StructuredName.MIDDLE_NAME
                        CommonDataKinds.StructuredName.FAMILY_NAME to contact.surName,
                        CommonDataKinds.StructuredName.SUFFIX to contact.nameSuffix
                    )
                )
            }

            CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                listOf(
                    mapOf(
                        CommonDataKinds.Organization.COMPANY to contact.company,
                        CommonDataKinds.Organization.DEPARTMENT to contact.jobPosition,
                        CommonDataKinds.Organization.TITLE to contact.jobTitle
                    )
                )
            }
            // Without a thumbnail bitmap the list is empty and no photo row is produced. The
            // thumbnail is stored as encoded image bytes, the form the PHOTO column holds.
            CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> {
                val bitmap = contact.getBitmapThumbnailPhoto(context)
                bitmap?.let {
                    listOf(mapOf(CommonDataKinds.Photo.PHOTO to it.getByteArray()))
                } ?: listOf()
            }

            CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                // A phone is kept only when getDefaultNumber is not blank, but the row stores
                // value and normalizedNumber. LABEL holds the localized title of the type, and
                // TYPE holds its id.
                contact.contactPhoneNumbers.mapNotNull { phoneNumber ->
                    phoneNumber.getDefaultNumber().takeIf {
                        it.isNotBlank()
                    }?.let {
                        mapOf(
                            CommonDataKinds.Phone.NUMBER to phoneNumber.value,
                            CommonDataKinds.Phone.NORMALIZED_NUMBER to phoneNumber.normalizedNumber,
                            CommonDataKinds.Phone.LABEL to
                                    context.getString(phoneNumber.type.phoneNumberTypeTitleResource),
                            CommonDataKinds.Phone.TYPE to phoneNumber.type.phoneNumberId,
                        )
                    }
                }
            }

            CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                // Blank addresses are skipped. Label and type come from the email's type, as they
                // do for phones.
                contact.contactEmail.mapNotNull { email ->
                    email.value.takeIf {
                        it.isNotBlank()
                    }?.let {
                        mapOf(
                            CommonDataKinds.Email.ADDRESS to email.value,
                            CommonDataKinds.Email.LABEL to
                                    context.getString(email.type.emailTypeTitleResource),
                            CommonDataKinds.Email.TYPE to email.type.emailId
                        )
                    }
                }
            }

            CommonDataKinds.Event.CONTENT_ITEM_TYPE -> {
                // START_DATE stores the event's value text unchanged.
                contact.contactEvents.mapNotNull { event ->
                    event.value.takeIf {
                        it.isNotBlank()
                    }?.let {
                        mapOf(
                            CommonDataKinds.Event.START_DATE to event.value,
                            CommonDataKinds.Event.LABEL to
                                    context.getString(event.type.eventTypeTitleResource),
                            CommonDataKinds.Event.TYPE to event.type.eventId
                        )
                    }
                }
            }

            CommonDataKinds.Website.CONTENT_ITEM_TYPE -> {
                // Each non-blank website becomes its own row with only the URL column.
                contact.websites.mapNotNull { website ->
                    website.takeIf {
                        it.isNotBlank()
                    }?.let {
                        mapOf(
                            CommonDataKinds.Website.URL to website
                        )
                    }
                }
            }

            CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                // Each non-blank note becomes a separate Note row.
                contact.contactNotes.mapNotNull { note ->
                    note.takeIf {
                        it.isNotBlank()
                    }?.let {
                        mapOf(CommonDataKinds.Note.NOTE to note)
                    }
                }
            }

            else -> emptyList()
        }
    }

    override fun updateContactFullSizePhoto(
        context: Context,
        contactRawId: Long,
        fullSizePhotoData: ByteArray
    ) {
        // Any failure, including an unknown raw contact id, is only logged, so callers cannot tell
        // whether the photo was stored.
        try {
            // Create a URI for the contact's photo
            val rawContactUri = ContentUris.withAppendedId(
                ContactsContract.RawContacts.CONTENT_URI,
                contactRawId
            )
            // Appends the display-photo segment to the raw contact's own URI, so the photo
            // attaches to that raw contact and not to the aggregate.
            val photoUri = Uri.withAppendedPath(rawContactUri, Contacts.Photo.DISPLAY_PHOTO)

            // Open an output stream to write the full-size photo data
            context.contentResolver.openAssetFileDescriptor(photoUri, "rw")?.use { fileDescriptor ->
                fileDescriptor.createOutputStream().use { outputStream ->
                    outputStream.write(fullSizePhotoData)
                }
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error add contact FullSizePhoto ${e.printStackTrace()}")
        }
    }

    override fun removeContactFullSizePhoto(
        contactRawId: Long,
        operations: ArrayList<ContentProviderOperation>
    ): ArrayList<ContentProviderOperation> {
        // When the caller applies it, this removes every Photo Data row of the raw contact,
        // thumbnail included. Nothing runs before then.
        val deleteOperation = ContentProviderOperation
            .newDelete(ContactsContract.Data.CONTENT_URI)
            .withSelection(
                "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(contactRawId.toString(), CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
            )
            .build()

        operations.add(deleteOperation)

        return operations
    }

    /**
     * The same URI string as the simUri field of DefaultCreateContactsOperator.
     */
    override fun getSimUri(): String = "content://icc/adn"

    /**
     * Lists seven kinds and leaves out Photo, even though contactValuesMap handles Photo.
     * DefaultCreateContactsOperator uses its own list, which includes Photo.
     */
    override fun getContactsMimeTypes(): List<String> =
        listOf(
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            CommonDataKinds.Event.CONTENT_ITEM_TYPE,
            CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            CommonDataKinds.Note.CONTENT_ITEM_TYPE
        )

}
