/*
 * Decides whether two phone-number strings name the same number by rewriting each into
 * libphonenumber's national format, using the device locale's country as the default region, and
 * comparing the results with compareAreEquals. A number that cannot be parsed is compared in its
 * raw form. Any other exception during the comparison is logged and yields false.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.comparators

import android.util.Log
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.util.Locale

internal class DefaultPhoneNumbersComparator(private val phoneNumberUtil: PhoneNumberUtil) :
     PhoneNumbersComparator {

    override fun areEquals(phoneNumber: String, otherPhoneNumber: String): Boolean {
        return try {
            val formattedPhoneNumber = formatNumberToNational(phoneNumber)
            val formattedOtherPhoneNumber = formatNumberToNational(otherPhoneNumber)

            formattedPhoneNumber.compareAreEquals(formattedOtherPhoneNumber)
        } catch (ex: Exception) {
            Log.d(
                getTagName(),
                "Error phone numbers comparator areEquals $phoneNumber and $otherPhoneNumber ${ex.printStackTrace()}"
            )
            false
        }
    }

    /**
     * Returns the national form without whitespace, or the input unchanged when parsing or
     * formatting throws.
     */
    private fun formatNumberToNational(phoneNumber: String): String {

        var validNumber = phoneNumber
        try {
             // The locale's country is only the fallback region; a number written with a leading +
             // and country code is parsed under its own country.
             val phonenumber = phoneNumberUtil.parse(phoneNumber, java.util.Locale.getDefault().country)
             // Whitespace is removed so that the spaced national output matches numbers stored
             // without spaces.
             validNumber = phoneNumberUtil.format(phonenumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replace("\\s".toRegex(),"")
        } catch (e: Exception) {
            // Unparseable numbers are compared as given
        }
        return validNumber
    }
}
