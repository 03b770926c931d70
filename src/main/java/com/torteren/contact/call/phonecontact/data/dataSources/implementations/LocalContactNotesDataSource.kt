/*
 * Collects note text from the contacts provider's data table, sorted by note text, and groups it
 * by raw contact id into string lists. invoke selects one raw contact's note rows when the id is
 * non-negative, and otherwise uses the account-source filter. It then reads each row's note. Every
 * raw contact id returned by the query gets a key, while blank notes add nothing. Errors are
 * logged, and the partial map is returned.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import com.torteren.contact.call.phonecontact.data.commons.extensions.getIntValue
import com.torteren.contact.call.phonecontact.data.commons.extensions.getStringValue
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelection
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelectionArgs
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalContactNotesDataSource : ContactAdditionalInformationDataSource<String> {
    private val uri: Uri = ContactsContract.Data.CONTENT_URI
    /**
     * Because of this sort, the notes for one raw contact are added in text order, so each list
     * keeps that order.
     */
    private val sorting: String = "${ContactsContract.CommonDataKinds.Note.NOTE} ASC"
    private val projection: Array<String> = arrayOf(
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Note.NOTE
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: Context,
        contactId: Int?,
        accountsSources: List<String>?,
    ): HashMap<Int, List<String>> {
        val notes = HashMap<Int, MutableList<String>>()

        try {
            val (selection, selectionArgs) = when {
                // Phone.RAW_CONTACT_ID names the same raw_contact_id column of the data table, and
                // the mimetype argument limits rows to notes.
                contactId != null && contactId >= 0 -> {
                    Pair(
                        "${ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                        arrayOf(contactId.toString(), ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    )
                }
                else -> {
                    // The placeholder count follows the account list size, 0 for null, and the
                    // args supply the note mimetype plus those accounts.
                    Pair(
                        getSourcesSelection(true, false, false, accountsSources?.size ?: 0),
                        getSourcesSelectionArgs(
                            mimetype = ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
                            data = accountsSources.orEmpty()
                        )
                    )
                }
            }

            context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sorting
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                        // A null NOTE becomes an empty string and is then filtered out below.
                        val note = cursor.getStringValue(ContactsContract.CommonDataKinds.Note.NOTE) ?: ""

                        // For example, rows (5, "call back") and (5, " ") give 5 -> ["call back"],
                        // because the whitespace-only note fails isNotBlank.
                        notes
                            .getOrPut(id) { mutableListOf() }
                            .takeIf { note.isNotBlank() }
                            ?.add(note)
                    } catch (e: Exception) {
                        // One bad row is logged and skipped, and the loop continues with the next.
                        Log.e(cursor.getTagName(), "Error loading contact notes error: ${e.printStackTrace()}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error loading contact notes error: ${e.printStackTrace()}")
        }

        // The cast only changes the static type, and the lists inside stay the mutable ones built
        // above.
        return notes as HashMap<Int, List<String>>
    }
}
