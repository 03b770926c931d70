/*
 * Reads the phone number rows of device contacts from the contacts provider and groups them by raw
 * contact id as ACPhoneNumber values. invoke chooses the filter, fillSourcesFromUri opens the
 * cursor, and processCursor turns each row into an entry of the map that invoke returns. Errors
 * are caught and logged at each stage, so callers always get a map, which may be partial or empty.
 * Problems inside processCursor go straight to the Android log rather than through the injected
 * logger.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import android.util.Log
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACContactAdditionalInformationDataSource
import com.milavia.aftercall.data.dataSources.commons.getSourcesSelection
import com.milavia.aftercall.data.dataSources.commons.getSourcesSelectionArgs
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.domain.models.ACPhoneNumberType
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import java.util.HashMap

class ACLocalContactPhoneNumbersDataSource(
    private val logger: ACLogger
) : ACContactAdditionalInformationDataSource<ACPhoneNumber> {

    private val uri: Uri = Phone.CONTENT_URI
    /**
     * The primary number sorts first, then the rest by normalized number, and each contact's list
     * keeps that order.
     */
    private val sorting = "${Phone.IS_PRIMARY} DESC, ${Phone.NORMALIZED_NUMBER} ASC"
    private val projection: Array<String> = arrayOf(
        Phone.RAW_CONTACT_ID,
        Phone.NUMBER,
        Phone.NORMALIZED_NUMBER,
        Phone.TYPE,
        Phone.LABEL,
        Phone.IS_PRIMARY
    )

    override operator fun invoke(
        context: Context,
        contactId: Int?,
        accountsSources: List<String>?
    ): HashMap<Int, MutableList<ACPhoneNumber>> {
        val phoneNumbers: HashMap<Int, MutableList<ACPhoneNumber>> = HashMap()

        try {
            // The rule matches the company source. A null or negative contactId queries by account
            // sources, and any other value restricts the query to that raw contact and the phone
            // MIME type.
            val (selection, selectionArgs) = if (contactId == null || contactId < 0) {
                Pair(
                    getSourcesSelection(
                        useIdSelection = true,
                        accountsSourcesCount = accountsSources?.size ?: 0
                    ),
                    getSourcesSelectionArgs(
                        mimeType = Phone.CONTENT_ITEM_TYPE,
                        accountsSources = accountsSources ?: emptyList()
                    )
                )
            } else {
                Pair(
                    "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?",
                    arrayOf(contactId.toString(), Phone.CONTENT_ITEM_TYPE)
                )
            }
            fillSourcesFromUri(context, phoneNumbers, selection, selectionArgs)
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error loading contact phoneNumbers error: $e", this.getTagName())
        }

        return phoneNumbers
    }

    private fun fillSourcesFromUri(
        context: Context,
        phoneNumbers: HashMap<Int, MutableList<ACPhoneNumber>>,
        selection: String?,
        selectionArgs: Array<String>?
    ) {
        try {
            val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sorting)
            cursor?.use {
                processCursor(cursor, phoneNumbers)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error fetching contact phoneNumbers cursor: $e", this.getTagName())
        }
    }

    private fun processCursor(
        cursor: Cursor,
        phoneNumbers: HashMap<Int, MutableList<ACPhoneNumber>>
    ) {
        try {
            // Column positions are looked up once before the loop instead of on every row.
            val idIndex = cursor.getColumnIndex(Phone.RAW_CONTACT_ID)
            val numberIndex = cursor.getColumnIndex(Phone.NUMBER)
            val normalizedNumberIndex = cursor.getColumnIndex(Phone.NORMALIZED_NUMBER)
            val phoneNumberTypeIndex = cursor.getColumnIndex(Phone.TYPE)
            val phoneNumberLabelIndex = cursor.getColumnIndex(Phone.LABEL)
            val isPrimaryIndex = cursor.getColumnIndex(Phone.IS_PRIMARY)

            while (cursor.moveToNext()) {
                try {
                    val contactId = cursor.getInt(idIndex)
                    // Null string columns become "", so the blank check below and ACPhoneNumber
                    // never see null.
                    val number = cursor.getString(numberIndex) ?: ""
                    val normalizedNumber = cursor.getString(normalizedNumberIndex) ?: ""
                    val phoneNumberType = cursor.getInt(phoneNumberTypeIndex)
                    val phoneNumberLabel = cursor.getString(phoneNumberLabelIndex) ?: ""
                    val phoneNumberPrimaryValue = cursor.getInt(isPrimaryIndex)
                    // Only a stored value of exactly 1 counts as primary. A value of 0, or any
                    // other value, gives false.
                    val phoneNumberPrimary = phoneNumberPrimaryValue == 1

                    // The entry is created before the blank check, so a contact whose rows are all
                    // skipped still maps to an empty list.
                    val contactPhoneNumbers = phoneNumbers.getOrPut(contactId) { mutableListOf() }

                    // A row is dropped only when the number, label and normalized number are all
                    // blank. For example, a row with only the label "Work" is kept with an empty
                    // value.
                    if (number.isBlank() && phoneNumberLabel.isBlank() && normalizedNumber.isBlank()) {
                        continue
                    }

                    // normalizedNumber holds the normalized number, which is "" when the provider has
                    // none.
                    val phoneNumber = ACPhoneNumber(
                        value = number,
                        type = phoneNumberType.originalType(),
                        label = phoneNumberLabel,
                        normalizedNumber = normalizedNumber,
                        isDefault = phoneNumberPrimary
                    )
                    contactPhoneNumbers.add(phoneNumber)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.w(cursor.getTagName(), "Error loading contact phoneNumbers error: $e")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(this.getTagName(), "Error loading contact phoneNumbers cursor: $e")
        }
    }

    /**
     * Raw type codes that phoneNumberBy does not recognise fall back to OTHER, so the row is kept
     * rather than dropped.
     */
    private fun Int.originalType(): ACPhoneNumberType =
        ACPhoneNumberType.phoneNumberBy(rawValue = this) ?: ACPhoneNumberType.OTHER
}
