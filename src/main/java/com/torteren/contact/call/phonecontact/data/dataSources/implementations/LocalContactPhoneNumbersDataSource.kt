/*
 * Reads phone numbers from the device contacts provider and groups them by raw contact ID. invoke
 * builds a query selection for either one raw contact or a set of account sources, runs the query,
 * and passes the cursor to processCursor, which fills the result map row by row. Each kept row
 * becomes a PhoneNumber through the phoneNumber extension, which adds a whitespace-free national
 * form made with libphonenumber.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.util.Log
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelection
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelectionArgs
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.util.Locale

class LocalContactPhoneNumbersDataSource(private val phoneNumberUtil: PhoneNumberUtil): ContactAdditionalInformationDataSource<PhoneNumber> {

    private val uri = Phone.CONTENT_URI
    /**
     * Primary numbers come first, then ascending normalized number; rows are appended in cursor
     * order, so each list in the result keeps this order.
     */
    private val sorting = "${Phone.IS_PRIMARY} DESC, ${Phone.NORMALIZED_NUMBER} ASC"
    private val projection = arrayOf(
        Phone.RAW_CONTACT_ID,
        Phone.NUMBER,
        Phone.NORMALIZED_NUMBER,
        Phone.TYPE,
        Phone.LABEL,
        Phone.IS_PRIMARY)

    /**
     * Returns raw contact ID mapped to its numbers. A failure while building the selection or
     * running the query is logged and gives an empty map; a failure inside processCursor is logged
     * and keeps the rows added before it.
     */
    override operator fun invoke(context: Context, contactId: Int?, accountsSources: List<String>?): HashMap<Int, List<PhoneNumber>>  {
        val phoneNumbers = HashMap<Int, List<PhoneNumber>>()

        try {
            // A non-null, non-negative contactId selects that raw contact's phone rows with args
            // [contactId, phone item type]; null or negative uses the account-source selection,
            // whose source count is 0 when accountsSources is null.
            val (selection, selectionArgs) = contactId.takeIf { it != null && it >= 0 }?.let {
                "${Phone.RAW_CONTACT_ID} = ? AND ${Phone.MIMETYPE} = ?" to
                        Array(2) { if (it == 0) contactId.toString() else Phone.CONTENT_ITEM_TYPE }
            } ?: getSourcesSelection(
                addMimeType = true,
                data = accountsSources?.size ?: 0
            ) to getSourcesSelectionArgs(Phone.CONTENT_ITEM_TYPE, null, accountsSources ?: emptyList())
            context.contentResolver.query(uri, projection, selection, selectionArgs, sorting)?.use {
                try {
                    processCursor(cursor = it, phoneNumbers = phoneNumbers)
                } catch (e: Exception) {
                    Log.w(getTagName(), "Error loading contacts phoneNumbers processCursor: ${e.printStackTrace()}")
                }
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error loading contact phoneNumbers error: ${e.printStackTrace()}")
        }


        return phoneNumbers
    }

    private fun processCursor(cursor: Cursor, phoneNumbers: HashMap<Int, List<PhoneNumber>>) {
        val contactIdIndex = cursor.getColumnIndex(Phone.RAW_CONTACT_ID)
        val numberIndex = cursor.getColumnIndex(Phone.NUMBER)
        val labelIndex = cursor.getColumnIndex(Phone.LABEL)
        val typeIndex = cursor.getColumnIndex(Phone.TYPE)
        val normalizedNumberIndex = cursor.getColumnIndex(Phone.NORMALIZED_NUMBER)
        val isPrimaryIndex = cursor.getColumnIndex(Phone.IS_PRIMARY)

        while (cursor.moveToNext()) {
            // A row that throws is logged and skipped, and later rows are still read.
            try {
                val id = cursor.getInt(contactIdIndex)
                val number = cursor.getString(numberIndex) ?: ""
                val label = cursor.getString(labelIndex) ?: ""
                val primitiveType = cursor.getInt(typeIndex)
                val normalizedNumber = cursor.getString(normalizedNumberIndex) ?: ""
                val isPrimary = cursor.getInt(isPrimaryIndex) == 1
                (phoneNumbers.getOrPut(id) { ArrayList() } as MutableList<PhoneNumber>).apply {
                    if(number.isNotBlank() || label.isNotBlank() || normalizedNumber.isNotBlank()) {
                        phoneNumber(
                            number,
                            label,
                            getOriginalType(primitiveType),
                            normalizedNumber,
                            isPrimary
                        )
                    }
                }
            } catch (e: Exception) {
                Log.w(cursor.getTagName(), "Error loading contact phoneNumbers error: ${e.printStackTrace()}")
            }
        }
    }

    /**
     * A raw type with no matching PhoneNumberType becomes OTHER.
     */
    private fun getOriginalType(type: Int): PhoneNumberType = PhoneNumberType.phoneNumberBy(rawValue = type) ?: PhoneNumberType.OTHER

    /**
     * The national form is built from the normalized number when it is non-blank, else from the
     * number as typed.
     */
    private fun MutableList<PhoneNumber>.phoneNumber(number: String, label: String, type: PhoneNumberType, normalizedNumber: String, isPrimary: Boolean) {
        add(
            PhoneNumber(
                number,
                type,
                label,
                normalizedNumber,
                formatNumberToNational(number = if(normalizedNumber.isBlank()) number else normalizedNumber),
                isPrimary
            )
        )
    }

    /**
     * Parses with the default locale's country as region, formats in national style, then strips
     * all whitespace, so "(555) 123-4567" ends as "(555)123-4567". If parsing or formatting
     * throws, the input comes back unchanged.
     */
    private fun formatNumberToNational(number: String): String {
        return try {
            phoneNumberUtil
                .parse(number, Locale.getDefault().country)
                .let { phoneNumberUtil.format(it, PhoneNumberFormat.NATIONAL) }
                .replace(Regex("\\s"), "")
        } catch (e: Exception) {
            number
        }
    }

}
