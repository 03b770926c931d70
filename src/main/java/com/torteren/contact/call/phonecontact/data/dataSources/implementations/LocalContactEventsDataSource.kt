/*
 * Loads event rows from the contacts provider's data table, sorted by start date, and groups them
 * by raw contact id. Each row becomes an Event holding the raw date string and a mapped type.
 * invoke builds a selection for one raw contact when given a non-negative id, or an account-source
 * filter otherwise, and then walks the cursor. Each raw contact id seen gets a key, but only rows
 * with a non-blank date add an Event. Failures are logged, and whatever was collected is returned.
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
import com.torteren.contact.call.phonecontact.domain.models.Event
import com.torteren.contact.call.phonecontact.domain.models.EventType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalContactEventsDataSource : ContactAdditionalInformationDataSource<Event> {
    private val uri: Uri = ContactsContract.Data.CONTENT_URI
    /**
     * START_DATE holds text, so ascending order follows the stored strings rather than calendar
     * values.
     */
    private val sorting: String = "${ContactsContract.CommonDataKinds.Event.START_DATE} ASC"
    private val projection:
            Array<String> = arrayOf(
        ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Event.MIMETYPE,
        ContactsContract.CommonDataKinds.Event.START_DATE,
        ContactsContract.CommonDataKinds.Event.TYPE
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: Context,
        contactId: Int?,
        accountsSources: List<String>?
    ): HashMap<Int, List<Event>> {
        val events = HashMap<Int, MutableList<Event>>()

        try {
            val (selection, selectionArgs) = when {
                // Null or negative ids fall through to the account-based selection.
                contactId != null && contactId >= 0 -> {
                    Pair(
                        "${ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                        arrayOf(contactId.toString(), ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                    )
                }
                else -> {
                    // The placeholder count follows the account list size, 0 for null, and the
                    // args list supplies the event mimetype plus those accounts.
                    Pair(
                        getSourcesSelection(true, false, false, accountsSources?.size ?: 0),
                        getSourcesSelectionArgs(
                            mimetype = ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                            data = accountsSources.orEmpty()
                        )
                    )
                }
            }

            // This is the overload that takes a CancellationSignal; passing null means the query
            // cannot be cancelled from outside.
            context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sorting,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        val id = cursor.getIntValue(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID)
                        // The date stays as the provider's string and is not parsed, so whatever
                        // format is stored passes through unchanged.
                        val date = cursor.getStringValue(ContactsContract.CommonDataKinds.Event.START_DATE) ?: ""
                        val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Event.TYPE)
                        // Because getOrPut comes before takeIf, a blank date still leaves an empty
                        // list for that id while adding no Event.
                        events
                            .getOrPut(id) { mutableListOf() }
                            .takeIf { date.isNotBlank() }
                            ?.add(Event(date, getOriginalTypeEvent(type)))
                    } catch (e: Exception) {
                        Log.e(
                            cursor.getTagName(),
                            "Error loading contact events error: ${e.printStackTrace()}"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // This is reached when building the selection or running the query fails, and the map
            // collected so far is returned.
            Log.e(getTagName(), "Error loading contact events error: ${e.printStackTrace()}")
        }

        return events as HashMap<Int, List<Event>>
    }

    /**
     * Type codes for which EventType.eventBy returns null become EventType.OTHER.
     */
    private fun getOriginalTypeEvent(type: Int) = EventType.eventBy(type) ?: EventType.OTHER
}
