/*
 * Loads contacts stored on the SIM card into a caller-supplied map. It queries the SIM URI from
 * ContactsOperator with a fixed projection and sorts by name, then number. It then walks the
 * cursor and turns each row into a Contact with at most one phone number and a thumbnail color
 * taken in rotation from the thumb_colors resource. Errors are logged at three levels (the whole
 * load, the cursor pass and each row), so a bad row is skipped without losing the rest.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.coroutineScope

class DefaultGetSIMContactsOperator(
    private val mContext: Context,
    private val contactsOperator: ContactsOperator
) : GetSIMContactsOperator {


    /**
     * Only id, name and number are read back; the emails and additionalNumber columns are
     * requested but not used when building contacts.
     */
    private val simProjection = arrayOf(
        ContactsSIMContract.COLUMN_ID,
        ContactsSIMContract.COLUMN_NAME,
        ContactsSIMContract.COLUMN_NUMBER,
        ContactsSIMContract.COLUMN_EMAILS,
        ContactsSIMContract.COLUMN_ADDITIONAL_NUMBER,
    )

    // Sort order for the SIM contacts
    private val simContactsSorting =
        "${ContactsSIMContract.COLUMN_NAME} ASC, ${ContactsSIMContract.COLUMN_NUMBER} ASC"

    /**
     * Fills the caller's map in place and returns that same map; if the query gives a null cursor,
     * nothing is added and the map comes back unchanged.
     */
    override suspend fun invoke(listOfContacts: ConcurrentHashMap<Int, Contact>) = coroutineScope {
        try {
            val colors = mContext.resources.getIntArray(R.array.thumb_colors)

            // use closes the cursor after processing, even when simProcessCursor throws.
            simContactsCursor()?.use { cursor ->
                try {
                    simProcessCursor(cursor, colors,listOfContacts )
                } catch (e: Exception) {
                    Log.w(
                        getTagName(this),
                        "Error loading SIM contacts processCursor: ${e.printStackTrace()}"
                    )
                }
            }
        } catch (e: Exception) {
            Log.w(getTagName(this), "Error loading SIM contacts processCursor: ${e.printStackTrace()}")
        }
        listOfContacts
    }

    // Retrieve the SIM contacts cursor
    private fun simContactsCursor(): Cursor? {
        return mContext.contentResolver.query(
            Uri.parse(contactsOperator.getSimUri()),
            simProjection,
            null,
            null,
            simContactsSorting
        )
    }

    private fun simProcessCursor(
        cursor: Cursor,
        colors: IntArray,
        listOfContacts: ConcurrentHashMap<Int, Contact>
    ) {
        try {
            val idColumn = cursor.getColumnIndex(ContactsSIMContract.COLUMN_ID)
            val nameColumn = cursor.getColumnIndex(ContactsSIMContract.COLUMN_NAME)
            val phoneColumn = cursor.getColumnIndex(ContactsSIMContract.COLUMN_NUMBER)

            // The position is advanced before it is used, so the first row gets colors[1] rather
            // than colors[0]; with three colors the rows cycle through 1, 2, 0, 1 and so on.
            var colorPosition = 0

            while (cursor.moveToNext()) {
                try {
                    colorPosition = incrementColorPosition(colors, colorPosition)

                    // Null cells fall back to -1 for the id and to an empty string for the name
                    // and number, so a row is not dropped for missing values.
                    val id = if (cursor.isNull(idColumn)) -1 else cursor.getInt(idColumn)
                    val name = if (cursor.isNull(nameColumn)) "" else cursor.getString(nameColumn) ?: ""
                    val phoneNumber = if (cursor.isNull(phoneColumn)) "" else cursor.getString(phoneColumn) ?: ""

                    // A blank number gives an empty list rather than a PhoneNumber holding an
                    // empty string.
                    val phone = if (phoneNumber.isBlank()) {
                        emptyList()
                    } else {
                        listOf(PhoneNumber(phoneNumber))
                    }
                    // Create contact object and add to listOfContacts
                    val contact = Contact(
                        contactIdSimple = id,
                        contactRawId = id,
                        firstName = name,
                        contactPhoneNumbers = phone,
                        color = colors[colorPosition],
                        contactSource = AccountType.SIM1.value
                    )
                    // The map is shared with the provider's raw contacts, keyed by raw contact id,
                    // so a SIM row takes the negative of its SIM row id and never replaces (or gets
                    // the data of) a raw contact. Every entry is tagged SIM1.
                    listOfContacts[-id] = contact
                } catch (e: Exception) {
                    Log.w(
                        getTagName(cursor),
                        "Error loading user contacts from sim error: ${e.printStackTrace()}"
                    )
                }
            }
        } catch (e: Exception) {
            Log.w(
                getTagName(cursor),
                "Error loading user contacts from sim error: ${e.printStackTrace()}"
            )
        }
    }

    // Advances to the next thumbnail color, wrapping around to the first one
    private fun incrementColorPosition(colors: IntArray, colorPosition: Int): Int {
        val nextPosition = colorPosition + 1
        // Wraps at the end of the array; with an empty color array this still returns 0, so
        // colors[0] throws and each row is skipped by the per-row catch.
        if (nextPosition >= colors.size) {
            return 0
        }
        return nextPosition
    }

    /**
     * Column names used both for the projection and for the sort order, so they must match the SIM
     * provider's columns exactly.
     */
    object ContactsSIMContract {
        const val COLUMN_ID = "_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_NUMBER = "number"
        const val COLUMN_EMAILS = "emails"
        const val COLUMN_ADDITIONAL_NUMBER = "additionalNumber"
    }


}
