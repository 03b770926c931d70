/*
 * Reads website URLs from the contacts data table and groups them by raw contact ID. It picks its
 * selection the same way as the phone numbers source: one raw contact when contactId is non-null
 * and non-negative, otherwise the account-source selection. Rows are read inline in the cursor
 * loop, sorted by URL ascending and appended in that order.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Data
import android.util.Log
import com.torteren.contact.call.phonecontact.data.commons.extensions.getIntValue
import com.torteren.contact.call.phonecontact.data.commons.extensions.getStringValue
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelection
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelectionArgs
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalContactWebsDataSource: ContactAdditionalInformationDataSource<String> {

    private val uri = Data.CONTENT_URI
    private val sorting = "${Website.URL} ASC"
    private val projection = arrayOf(
        Website.RAW_CONTACT_ID,
        Website.URL,
        )

    override operator fun invoke(context: Context, contactId: Int?, accountsSources: List<String>?): HashMap<Int, List<String>>  {
        val webs = HashMap<Int, List<String>>()

        try {
            // The single-contact args are [contactId, website item type]; the fallback's source
            // count is 0 when accountsSources is null.
            val (selection, selectionArgs) = contactId.takeIf { it != null && it >= 0 }?.let {
                "${Website.RAW_CONTACT_ID} = ? AND ${Website.MIMETYPE} = ?" to
                        Array(2) { if (it == 0) contactId.toString() else Website.CONTENT_ITEM_TYPE }
            } ?: getSourcesSelection(
                addMimeType = true,
                data = accountsSources?.size ?: 0
            ) to getSourcesSelectionArgs(Website.CONTENT_ITEM_TYPE, null, accountsSources ?: emptyList())
            context.contentResolver.query(uri, projection, selection, selectionArgs, sorting)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // A failing row is logged and skipped, and the loop goes on.
                    try {
                        val id = cursor.getIntValue(Website.RAW_CONTACT_ID)
                        val web = cursor.getStringValue(Website.URL) ?: ""
                        (webs.getOrPut(id) { ArrayList() } as MutableList<String>).apply { if (web.isNotBlank()) add(web) }
                    } catch (e: Exception) {
                        Log.e(cursor.getTagName(), "Error loading contact webs error: ${e.printStackTrace()}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error loading contact webs error: ${e.printStackTrace()}")
        }


        return webs
    }
}
