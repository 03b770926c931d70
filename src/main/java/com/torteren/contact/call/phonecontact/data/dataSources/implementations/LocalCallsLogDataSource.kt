/*
 * Reads the device call log through the content resolver, newest call first, and turns each row
 * with a non-blank number into a CallLogModel. invoke loads the thumbnail color palette, opens the
 * cursor and passes both to processCursor, which fills one list row by row. Each kept row also
 * gets a locale-based national number from formatNumberToNational and a category from mapCallType.
 * Failures are logged instead of thrown, both for the whole cursor and for single rows, so callers
 * receive a possibly partial list.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog
import android.util.Log
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.dataSources.CallsLogDataSource
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.models.CallLogType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.util.Locale
import kotlinx.coroutines.coroutineScope

class LocalCallsLogDataSource(
    private val context: Context,
    private val phoneNumberUtil: PhoneNumberUtil
) : CallsLogDataSource {

    private val uri: Uri = CallLog.Calls.CONTENT_URI
    /**
     * DATE holds epoch milliseconds, so descending order puts the latest call first.
     */
    private val sortOrder: String = "${CallLog.Calls.DATE} DESC"
    private val projection = arrayOf(
        CallLog.Calls._ID,
        CallLog.Calls.NUMBER,
        CallLog.Calls.CACHED_NAME,
        CallLog.Calls.CACHED_PHOTO_URI,
        CallLog.Calls.DATE,
        CallLog.Calls.DURATION,
        CallLog.Calls.TYPE,
        CallLog.Calls.PHONE_ACCOUNT_ID
    )

    private fun getCallLogCursor(): Cursor? {
        // No selection is given, so every call log row is returned; the result may be null, which
        // invoke handles with a safe call.
        return context.contentResolver.query(
            uri.buildUpon().build(),
            projection,
            null,
            null,
            sortOrder
        )
    }

    /**
     * Any exception from the query or from the cursor is logged, and the rows already added are
     * returned, so the list may be empty.
     */
    override suspend fun invoke(): List<CallLogModel> = coroutineScope {
        val availableColors = context.resources.getIntArray(R.array.thumb_colors)
        val callsLog = mutableListOf<CallLogModel>()

        try {
            getCallLogCursor()?.use { cursor ->
                processCursor(cursor, callsLog, availableColors)
            }
        } catch (e: Exception) {
            Log.e(this.getTagName(), "Error loading cursor call log data: ${e.printStackTrace()}")
        }

        return@coroutineScope callsLog
    }

    private suspend fun processCursor(
        cursor: Cursor,
        callsLog: MutableList<CallLogModel>,
        availableColors: IntArray
    ) {
        // The palette is walked in a cycle: with 8 colors, rows 0 to 7 use colors 0 to 7 and row 8
        // wraps back to color 0.
        var colorIndex = 0
        cursor.use {
            // getColumnIndex returns -1 for a missing column; reading that index then throws, and
            // the per-row catch skips the row.
            val idIndex = cursor.getColumnIndex(CallLog.Calls._ID)
            val numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER)
            val nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)
            val dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE)
            val thumbnailUri = cursor.getColumnIndex(CallLog.Calls.CACHED_PHOTO_URI)
            val durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION)
            val typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE)

            while (cursor.moveToNext()) {
                try {
                    val id = cursor.getInt(idIndex)
                    // Null strings become empty, so a row with no number is then dropped by the
                    // blank check.
                    val number = cursor.getString(numberIndex).orEmpty()
                    val name = cursor.getString(nameIndex).orEmpty()
                    val lastContact = cursor.getLong(dateIndex)
                    val thumbnailUriValue = cursor.getString(thumbnailUri).orEmpty()
                    val callDuration = cursor.getInt(durationIndex)
                    val type = cursor.getInt(typeIndex)

                    // Rows with a blank number are skipped but still advance the color index.
                    if (number.isNotBlank()) {
                        val formatNumberToNational = formatNumberToNational(number)
                        callsLog.add(
                            CallLogModel(
                                id = id,
                                contactFirstName = name,
                                photoUri = thumbnailUriValue,
                                phoneNumber = number,
                                phoneNumberNationalFormat = formatNumberToNational,
                                duration = callDuration.toLong(),
                                callType = mapCallType(type),
                                date = lastContact,
                                color = availableColors[colorIndex],
                            )
                        )
                    }
                    // Rows that fail to load keep the current color for the next row
                    colorIndex = (colorIndex + 1) % availableColors.size
                } catch (e: Exception) {
                    Log.w(getTagName(), "Error processing call log data: ${e.printStackTrace()}")
                }
            }
        }
    }

    /**
     * Raw TYPE codes are grouped into four categories; 7 or any other unlisted code falls through
     * to outgoing.
     */
    private fun mapCallType(type: Int): CallLogType {
        return when (type) {
            1, 5 -> CallLogType.INCOMING_TYPE
            2 -> CallLogType.OUTGOING_TYPE
            3 -> CallLogType.MISSED_TYPE
            0, 4, 6 -> CallLogType.BLOCKED_TYPE
            else -> CallLogType.OUTGOING_TYPE
        }
    }

    private suspend fun formatNumberToNational(phoneNumber: String): String {
        // With a default country of US, "+1 650-253-0000" formats nationally to "(650) 253-0000"
        // and, once whitespace is removed, to "(650)253-0000"; if parsing fails, the raw number is
        // returned unchanged.
        return try {
            val parse = phoneNumberUtil.parse(phoneNumber, Locale.getDefault().country)
            phoneNumberUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                .replace("\\s".toRegex(), "")
        } catch (e: Exception) {
            Log.d("janedoe_error", e.message ?: "")
            phoneNumber
        }
    }
}
