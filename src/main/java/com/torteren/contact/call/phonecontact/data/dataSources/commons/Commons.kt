/*
 * Builds the WHERE clause and its arguments for ContactsContract.Data queries. The caller must
 * pair the flags of getSourcesSelection with the arguments of getSourcesSelectionArgs so that
 * placeholders and values line up in the same order.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.commons

import android.provider.ContactsContract
import android.util.Log
import com.torteren.contact.call.phonecontact.presentation.commons.utils.times

/**
 * With addMimeType and addContactId both true, the result is "mimetype = ? AND raw_contact_id =
 * ?". Without addContactId, it filters by account_name, with data placeholders.
 */
fun getSourcesSelection(
    addMimeType: Boolean = false,
    addContactId: Boolean = false,
    useRawContactId: Boolean = true,
    data: Int = 0
): String {
    val selection = ArrayList<String>()
    try {
        if (addMimeType) {
            selection.add("${ContactsContract.Data.MIMETYPE} = ?")
        }

        if (addContactId) {
            // useRawContactId matters only here, where it picks between the raw contact id column
            // and the aggregate contact id column.
            if (useRawContactId) selection.add("${ContactsContract.Data.RAW_CONTACT_ID} = ?")
            else selection.add("${ContactsContract.Data.CONTACT_ID} = ?")
        } else selection.add("account_name IN (${getQuestionMarks(data)})")
    } catch (e: Exception) {
        Log.w("Global Functions","Error getSourcesSelection: ${e.printStackTrace()}")
    }

    return selection.joinToString(" AND ")
}

/**
 * Arguments follow the clause's order: the mimetype first, then either the contact id or every
 * entry of data. A non-null contactId must go with addContactId = true.
 */
fun getSourcesSelectionArgs(
    mimetype: String? = null,
    contactId: Int? = null,
    data: List<String>
): Array<String> {
    val selectionArgs = ArrayList<String>()

    try {
        if (mimetype != null) {
            selectionArgs.add(mimetype)
        }
        if (contactId != null) {
            selectionArgs.add(contactId.toString())
        } else selectionArgs.addAll(data)
    } catch (e: Exception) {
        Log.w("Global Functions","Error getSourcesSelectionArgs: ${e.printStackTrace()}")
    }

    return selectionArgs.toTypedArray()
}

/**
 * trimEnd drops the trailing commas, so the IN list does not end with one.
 */
private fun getQuestionMarks(data: Int) = ("?,".times(data)).trimEnd(',')
