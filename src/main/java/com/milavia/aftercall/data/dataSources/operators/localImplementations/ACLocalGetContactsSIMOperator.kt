/*
 * Loads contacts stored on the SIM and merges them into a caller's concurrent map keyed by SIM row
 * id. invoke reads the thumbnail color palette, opens a cursor on the URI from ACContactsOperator
 * and hands it to simProcessCursor, which turns each row into an ACContact tagged with the SIM1
 * source. Exceptions are logged and swallowed at each level, so the caller gets its map back,
 * possibly unchanged.
 */
package com.milavia.aftercall.data.dataSources.operators.localImplementations

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.operators.ACContactsOperator
import com.milavia.aftercall.data.dataSources.operators.ACGetContactsSIMOperator
import com.milavia.aftercall.domain.models.ACAccountType
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope

internal class ACLocalGetContactsSIMOperator(
    private val mContext: Context,
    private val logger: ACLogger,
    private val contactsOperator: ACContactsOperator
) : ACGetContactsSIMOperator {

    override suspend fun invoke(listOfContacts: ConcurrentHashMap<Int, ACContact>) =
        coroutineScope {
            try {
                val colors =
                    mContext.resources.getIntArray(R.array.ac_thumb_colors)
                // A null cursor, as after a failed query, skips processing; use closes the cursor
                // once the rows are read.
                simContactsCursor()?.use {
                    try {
                        simProcessCursor(it, colors, listOfContacts)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.logWarning("Error loading SIM contacts processCursor: $e", getTagName())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logger.logWarning("Error loading SIM contacts processCursor: $e", getTagName())
            }
            // The map is changed in place, so this is the same instance the caller passed in.
            listOfContacts
        }

    private fun simContactsCursor(): Cursor? {
        return try {
            // Sorted by name then number, which fixes the order in which rows receive palette
            // colors.
            mContext.contentResolver.query(
                Uri.parse(contactsOperator.simUri),
                simProjection,
                null,
                null,
                simContactsSorting
            )
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error loading SIM contacts contentResolver: $e", getTagName())
            null
        }
    }

    private fun simProcessCursor(
        cursor: Cursor,
        colorArray: IntArray,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) {
        try {
            try {
                val idIndex = cursor.getColumnIndex(ContactsSIMContract.COLUMN_ID)
                val nameIndex = cursor.getColumnIndex(ContactsSIMContract.COLUMN_NAME)
                val numberIndex = cursor.getColumnIndex(ContactsSIMContract.COLUMN_NUMBER)
                // Starts at 0 but is advanced before each row, so with a three-color palette the
                // rows get colors 1, 2, 0, 1 and so on; rows skipped below still use up a color.
                var colorPosition = 0

                while (cursor.moveToNext()) {
                    try {
                        colorPosition =
                            incrementColorPosition(colorArray, colorPosition)

                        // A null id becomes -1, so all such rows share one key and the last one
                        // read wins.
                        val id = if (cursor.isNull(idIndex)) {
                            -1
                        } else {
                            cursor.getInt(idIndex)
                        }
                        // Null text collapses to an empty string so the blank checks below treat
                        // both alike.
                        val name = if (cursor.isNull(nameIndex)) {
                            null
                        } else {
                            cursor.getString(nameIndex)
                        } ?: ""
                        val number = if (cursor.isNull(numberIndex)) {
                            null
                        } else {
                            cursor.getString(numberIndex)
                        } ?: ""
                        val phones = when {
                            number.isNotBlank() -> listOf(ACPhoneNumber(number))
                            else -> emptyList()
                        }
                        // Rows with neither a name nor a number are dropped; a row with only one
                        // of them is kept.
                        if (name.isBlank() && phones.isEmpty()) {
                            continue
                        }
                        // The SIM row id fills both leading constructor arguments, and the whole
                        // SIM name goes into firstName.
                        val acContact = ACContact(
                            id,
                            id,
                            firstName = name,
                            contactPhoneNumbers = phones,
                            contactSource = ACAccountType.SIM1.value,
                            color = colorArray[colorPosition]
                        )
                        // Replaces any entry already held under this id, whether from an earlier
                        // SIM row or from the caller.
                        listOfContacts[id] = acContact
                    } catch (e: Exception) {
                        // A failure in one row is logged and the loop moves on to the next row.
                        e.printStackTrace()
                        logger.logWarning(
                            "Error loading user contacts from sim error: $e",
                            cursor.getTagName()
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logger.logWarning("Error loading user contacts from sim error: $e", cursor.getTagName())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error loading user contacts from sim error: $e", getTagName())
        }
    }

    // Cycles through the thumbnail colors, wrapping back to the first one.
    private fun incrementColorPosition(colorArray: IntArray, colorPosition: Int): Int {
        var tempColorPosition = colorPosition + 1
        // A one-color palette always yields 0; with an empty palette the result is also 0, and the
        // color lookup for that row then throws and the row is logged and skipped.
        if (tempColorPosition >= colorArray.size) {
            tempColorPosition = 0
        }
        return tempColorPosition
    }

    private val simContactsSorting =
        ContactsSIMContract.COLUMN_NAME + " ASC, " + ContactsSIMContract.COLUMN_NUMBER + " ASC"
    private val simProjection = arrayOf(
        ContactsSIMContract.COLUMN_ID,
        ContactsSIMContract.COLUMN_NAME,
        ContactsSIMContract.COLUMN_NUMBER,
        ContactsSIMContract.COLUMN_EMAILS,
        ContactsSIMContract.COLUMN_ADDITIONAL_NUMBER,
    )

    /**
     * Column names of the SIM contacts table, shared by the projection, the sort order and the
     * column lookups.
     */
    object ContactsSIMContract {
        const val COLUMN_ID = "_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_NUMBER = "number"
        const val COLUMN_EMAILS = "emails"
        const val COLUMN_ADDITIONAL_NUMBER = "additionalNumber"
    }

}
