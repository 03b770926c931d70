/*
 * Writes edits to an existing contact back to the device, either into the SIM card provider or
 * into the contacts data table under the account the user picked. updateContactDetails chooses the
 * path from the contact's source. SIM entries are deleted and reinserted through the SIM URI that
 * ContactsOperator supplies. Other contacts have the rows of each MIME type deleted and reinserted
 * as batched content provider operations, and then their photo is updated or removed.
 * updateContactsStarred sets the starred flag for many contacts in one batch, and both public
 * methods log exceptions and report them as false.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.Contacts
import android.util.Log
import com.torteren.contact.call.phonecontact.data.commons.extensions.getLongValue
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getByteArray
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

/**
 * ContactsOperator supplies the raw contact lookup, the MIME types, the per-type column values,
 * the photo calls and the SIM URI.
 */
class DefaultUpdateContactsOperator(private val mContext: Context,
                                    private val contactsOperator: ContactsOperator) :
    UpdateContactsOperator {

    /**
     * A negative contactIdSimple returns false without touching any provider.
     */
    override suspend fun updateContactDetails(contact: Contact, accountSelected: AccountSource): Boolean {
        try {
            return if (contact.contactIdSimple > -1) {
                when (contact.contactSource) {
                    // Both SIM slots share one path, and it matches the entry by contactRawId.
                    AccountType.SIM1.value, AccountType.SIM2.value -> updateSIMContact(contact)
                    else -> updateContentProviderData(contact, accountSelected)
                }
            } else false
        } catch (e: Exception) {
            Log.w(this.getTagName(), "Error updating contact details: ${e.printStackTrace()}")
        }
        return false
    }

    /**
     * Contacts with a negative contactIdSimple are left out. The result is true whenever the batch
     * call returns, even when no operation was built.
     */
    override suspend fun updateContactsStarred(contacts: List<Contact>, areStarred: Boolean): Boolean {
        try {
            val operations = ArrayList<ContentProviderOperation>()
            for (contact in contacts) {
                try {
                    if (contact.contactIdSimple >= 0) {
                        val op = ContentProviderOperation
                            .newUpdate(Uri.withAppendedPath(Contacts.CONTENT_URI, contact.contactIdSimple.toString()))
                            .withSelection("${ContactsContract.Data.RAW_CONTACT_ID} = ?", arrayOf(contact.contactRawId.toString()))
                        op.withValue(Contacts.STARRED, areStarred)
                        operations.add(op.build())
                    }
                } catch (e: Exception) {
                    // A contact whose operation fails to build is logged and skipped, so the rest
                    // still go into the batch.
                    Log.w(this.getTagName(), "Error updating contact updateContactsStarred: ${e.printStackTrace()}")
                }
            }

            // All starred updates are applied together in a single batch.
            mContext.contentResolver.applyBatch(AUTHORITY, operations)
            return true
        } catch (e: Exception) {
            Log.w(this.getTagName(), "Error updating contacts updateContactsStarred: ${e.printStackTrace()}")
        }
        return false
    }

    private fun updateContentProviderData(contact: Contact, accountSelected: AccountSource): Boolean {
        try {
            // This is the raw contact of this contact under the selected account. If it is not
            // found, the method returns false before anything is queued.
            val rawId = contactsOperator.getRawContactIdForAccount(mContext, contact.contactIdSimple.toString(), accountSelected)?.toLong() ?: return false
            val operations = ArrayList<ContentProviderOperation>(MAX_BATCH_OPERATIONS)

            // Pairs each MIME type with the list of column-value maps that ContactsOperator
            // produces for this contact.
            val sameMimeTypeData = contactsOperator.getContactsMimeTypes().mapNotNull {
                it to  contactsOperator.contactValuesMap(mContext,it, contact)
            }

            sameMimeTypeData.forEach {
                // The delete is queued ahead of that type's inserts, so the old rows of the type
                // are replaced rather than duplicated.
                addRemoveOldMimeTypeContentOperation(operations, rawId.toString(), it.first)
                val enumeratedValues = it.second
                for (currValue in enumeratedValues) {
                    val mapToInsert = ContentValues().apply {
                        put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                        put(ContactsContract.Data.MIMETYPE, it.first)

                        // Only String, Int, Boolean and Long values are copied, and a value of any
                        // other type leaves its column unset.
                        for ((key, value) in currValue) {
                            when (value) {
                                is String -> put(key, value)
                                is Int -> put(key, value)
                                is Boolean -> put(key, value)
                                is Long -> put(key, value)
                            }
                        }
                    }

                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValues(mapToInsert)
                        .build())

                    // flush pending operations once MAX_BATCH_OPERATIONS have accumulated
                    if (operations.size >= MAX_BATCH_OPERATIONS) {
                        // The size is checked only after an insert, so a batch can reach 11. For
                        // example, with 9 pending, a queued delete makes 10 and its first insert
                        // makes 11, which then triggers the flush.
                        mContext.contentResolver.applyBatch(AUTHORITY, operations)
                        operations.clear()
                    }
                }
            }

            // the photo is removed when there is no bitmap or it cannot be encoded
            contact.getBitmapPhoto(mContext)?.let { bitmap ->
                try {
                    bitmap.getByteArray().also {
                        // The photo is written against contactRawId, not the rawId looked up for
                        // the account.
                        contactsOperator.updateContactFullSizePhoto(mContext, contact.contactRawId.toLong(), it)
                    }
                } finally {
                    // recycle runs in finally, so the bitmap is released even if encoding or the
                    // photo update throws.
                    bitmap.recycle()
                }
            } ?: contactsOperator.removeContactFullSizePhoto(contact.contactRawId.toLong(), operations)

            if (operations.isNotEmpty()) {
                // Applies whatever is left after the last full batch, including any photo removal
                // queued above.
                mContext.contentResolver.applyBatch(AUTHORITY, operations)
                operations.clear()
            }
            // The list was just cleared or was already empty, so a run that reaches here returns
            // true. Failures return false through the catch.
            return operations.isEmpty()
        } catch (e: Exception) {
            Log.e(this.getTagName(), "Error updating contact data: ${e.printStackTrace()}")
        }
        return false
    }

    /**
     * Each ? placeholder is bound to rawContactId and mimeType in order.
     */
    private fun addRemoveOldMimeTypeContentOperation(operations: ArrayList<ContentProviderOperation>, rawContactId: String, mimeType: String) {
        try {
            val rawIdWhere = "${ContactsContract.Data.RAW_CONTACT_ID} = ?"
            val mimeTypeWhere = "${ContactsContract.Data.MIMETYPE} = ?"
            operations.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection("$rawIdWhere AND $mimeTypeWhere", arrayOf(rawContactId, mimeType))
                    .build()
            )
        } catch (e: Exception) {
            Log.w(this.getTagName(), "Error updating contact removeOldMimeTypeContent: ${e.printStackTrace()}")
        }
    }

    private fun updateSIMContact(contact: Contact): Boolean {
        val phoneNumber = contact.getDefaultPhoneNumber()
        // A SIM entry needs at least a phone number or a first name.
        if (phoneNumber.isBlank() && contact.firstName.isBlank())
            return false

        try {
            // The SIM entry is matched by its id, which the contact carries as its raw id. It is
            // deleted before the insert, so a failed insert leaves neither entry.
            findContactUriInSIM(contact.contactRawId)?.let { foundUri ->
                try {
                    mContext.contentResolver.delete(foundUri, null, null)
                    // The result is decided by the insert alone.
                    return insertSimContact(contact.firstName, phoneNumber)
                } catch (e: Exception) {
                    // If the delete throws, the let block yields Unit, so the elvis branch is
                    // skipped and the method returns false without inserting.
                    Log.w(this.getTagName(), "Error updating contact in SIM remove previous contact: ${contactsOperator.getSimUri()} error: ${e.message}")
                }
            } ?: return insertSimContact(contact.firstName, phoneNumber)
        } catch (e: Exception) {
            Log.w(this.getTagName(), "Error updating contact in SIM: ${e.printStackTrace()}")
        }
        return false
    }

    private fun insertSimContact(contactName: String, phoneNumber: String): Boolean {
        try {
            val newUri = ContentValues().apply {
                // The SIM provider takes the name as "tag" and the phone number as "number".
                put("tag", contactName)
                put("number", phoneNumber)
            }

            // runCatching turns a thrown insert into a failure. A null returned by insert still
            // counts as success.
            Result.runCatching { mContext.contentResolver.insert(Uri.parse(contactsOperator.getSimUri()), newUri) }
                .onFailure { Log.w(this.getTagName(), "Error inserting updated contact to SIM: ${contactsOperator.getSimUri()} error: ${it.message}") }.also { return it.isSuccess }

        } catch (e: Exception) {
            Log.w(this.getTagName(), "Error inserting updated contact to SIM: ${e.printStackTrace()}")
        }
        return false
    }

    /**
     * Looks up the SIM entry whose _ID equals contactRawId. It returns that row's URI built from
     * the SIM base URI, or null when the query gives no cursor or no row.
     */
    private fun findContactUriInSIM(contactRawId: Int): Uri? {
        val projection = arrayOf(BaseColumns._ID)
        val selection = "${BaseColumns._ID} = ?"
        val selectionArgs = arrayOf(contactRawId.toString())

        val cursor = mContext.contentResolver.query(Uri.parse(contactsOperator.getSimUri()), projection, selection, selectionArgs, null)
        // use closes the cursor on every path, including the early return.
        cursor?.use {
            if (cursor.moveToFirst()) {
                val id = cursor.getLongValue(BaseColumns._ID)
                return Uri.withAppendedPath(Uri.parse(contactsOperator.getSimUri()), id.toString())
            }
        }

        return null
    }

    companion object {
        /**
         * The number of queued operations that triggers an intermediate applyBatch in
         * updateContentProviderData.
         */
        private const val MAX_BATCH_OPERATIONS = 10
    }
}
