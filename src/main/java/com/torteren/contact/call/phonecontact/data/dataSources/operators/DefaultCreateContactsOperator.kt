/*
 * Saves a new contact either to a SIM card or to a provider account. For SIM account types, only a
 * name and the default number are inserted at the SIM URI. For other accounts, a raw contact is
 * created first. Every field group is then mapped through the injected ContactsOperator into Data
 * insert operations applied in batches, and finally the full-size photo is read from the contact's
 * photo URI. Failures of single rows are logged and skipped, while failures of the overall write
 * reach createContact, which turns them into false.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.Log
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import kotlin.io.readBytes

class DefaultCreateContactsOperator(
    private val mContext: Context,
    private val contactsOperator: ContactsOperator
) : CreateContactsOperator {
    /**
     * Kept as a separate copy of the URI returned by DefaultContactsOperator.getSimUri.
     */
    private val simUri: String = "content://icc/adn"

    /**
     * Unlike getContactsMimeTypes, this includes Photo, so the thumbnail is written as a Data row.
     * Being a getter, it builds a fresh list on each access.
     */
    private val contactsMimeTypes: List<String>
        get() = listOf(
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
            CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            CommonDataKinds.Event.CONTENT_ITEM_TYPE,
            CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            CommonDataKinds.Note.CONTENT_ITEM_TYPE
        )

    override suspend fun createContact(
        contact: Contact,
        accountSelected: AccountSource
    ): Boolean {
        // Both insert paths log their own exceptions and rethrow failed writes, so this catch
        // returns false for them.
        return try {
            // SIM1 and SIM2 both go to the same SIM URI, so the slot that receives the contact is
            // not chosen here.
            if ((accountSelected.type == AccountType.SIM1.value) || (accountSelected.type == AccountType.SIM2.value)) {
                insertContactSIM(contact)
            } else {
                insertContactDataAccount(
                    contact = contact,
                    accountSelected = accountSelected
                )
            }
            true
        } catch (e: Exception) {
            Log.e(getTagName(), "Error dataSource createContact: ${e.printStackTrace()}")
            false
        }
    }

    private fun insertContactSIM(
        contact: Contact,
    ) {
        val number = contact.getDefaultPhoneNumber()
        // When both name and number are blank, nothing is inserted, yet createContact still
        // returns true.
        if (number.isNotBlank() || contact.firstName.isNotBlank()) {
            try {
                val values = ContentValues().apply {
                    // Only the first name goes into the tag. Other name parts, emails and further
                    // numbers are not stored on the SIM.
                    put("tag", contact.firstName)
                    put("number", number)
                }

                // A failure is logged here with the URI and rethrown, then logged again by the
                // outer catch and rethrown, so one failure gives two log lines.
                runCatching {
                    mContext.contentResolver.insert(Uri.parse(simUri), values)
                }.onFailure {
                    Log.w(getTagName(),"Error insertContactSIM: $simUri error: ${it.message}")
                    throw it
                }
            } catch (e: Exception) {
                Log.w(getTagName(),"Error insertContactSIM: ${e.printStackTrace()}")
                throw e
            }
        }
    }

    private fun insertContactDataAccount(
        contact: Contact,
        accountSelected: AccountSource
    ) {
        try {
            val rawContactId =
                contactsOperator.createRawContactIdAccount(mContext, accountSelected)
            // Pairs each MIME type with its maps in the order of contactsMimeTypes, so rows are
            // queued name first and note last.
            val mimeTypeValues = contactsMimeTypes.map { mimeType ->
                mimeType to contactsOperator.contactValuesMap(mContext, mimeType, contact)
            }
            val operations = arrayListOf<ContentProviderOperation>()

            mimeTypeValues.forEach { (mimeType, mimeTypeValuesMap) ->
                mimeTypeValuesMap.forEach { dataMap ->
                    try {
                        val contactData = ContentValues().apply {
                            // Ties every row to the new raw contact and tags it with its kind, the
                            // two columns the maps themselves leave out.
                            put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            put(ContactsContract.Data.MIMETYPE, mimeType)
                            dataMap.forEach {
                                try {
                                    // Only String, Int, Boolean, Long and ByteArray values are
                                    // copied. Nulls and other types leave the column out of the row.
                                    when (val fieldValue = it.value) {
                                        is String -> put(it.key, fieldValue)
                                        is ByteArray -> put(it.key, fieldValue)
                                        is Int -> put(it.key, fieldValue)
                                        is Boolean -> put(it.key, fieldValue)
                                        is Long -> put(it.key, fieldValue)
                                    }
                                } catch (e: Exception) {
                                    Log.e(getTagName(), "Error insertContactDataAccount: ${e.printStackTrace()}")
                                }
                            }
                        }
                        operations.add(
                            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValues(contactData)
                                .build()
                        )

                        // Flushes at 10 operations, e.g. 23 rows flush twice here and leave 3 for
                        // the final apply. An exception from this apply is logged by the catch
                        // below, and the loop goes on.
                        if (operations.size >= MAX_BATCH_OPERATIONS) {
                            mContext.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
                            operations.clear()
                        }
                    } catch (e: Exception) {
                        Log.w(getTagName(),"Error insertContactDataAccount: ${e.printStackTrace()}")
                    }
                }
            }

            // Applies whatever remains, between 0 and 9 operations.
            mContext.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            // The full-size photo is written only after all Data rows have been applied, through a
            // separate file write.
            createContactFullSizePhoto(rawContactId, contact)
        } catch (e: Exception) {
            Log.w(getTagName(),"Error insertContactDataAccount: ${e.printStackTrace()}")
            throw e
        }
    }

    /**
     * Reads the whole stream at contactPhotoUri into memory and hands the bytes to
     * updateContactFullSizePhoto. Nothing is written when there is no photo URI, no stream or no
     * raw contact id, and errors are only logged.
     */
    private fun createContactFullSizePhoto(
        rawContactId: Long?,
        contact: Contact
    ) {
        try {
            contact.contactPhotoUri?.let { photoUri ->

                val photoUr = Uri.parse(photoUri)
                val inputStream = mContext.contentResolver.openInputStream(photoUr)

                inputStream?.let { stream ->
                    val data = stream.readBytes()
                    rawContactId?.let {
                        contactsOperator.updateContactFullSizePhoto(mContext, rawContactId, data)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w(getTagName(),"Error createContactFullSizePhoto: ${e.printStackTrace()}")
        }
    }

    companion object {
        private const val MAX_BATCH_OPERATIONS = 10
    }
}
