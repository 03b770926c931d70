/*
 * Holds one serializable phone number entry with its raw value, type, label and normalized and
 * national forms. It can pick which number to use and test whether another number string is the
 * same. For that test, each side is reduced to national format with whitespace removed, using a
 * PhoneNumberUtil injected through Koin and the device locale's country as the default region. A
 * string that cannot be parsed is compared as it stands.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable
import java.util.Locale

data class PhoneNumber(
    var value: String = "",
    var type: PhoneNumberType = PhoneNumberType.NO_LABEL,
    val label: String = "",
    val normalizedNumber: String = "",
    val nationalFormat: String = "",
    val isDefault: Boolean? = false
) : Serializable, KoinComponent {


    /**
     * Resolved lazily through Koin on first use, so Koin must be started before comparePhoneWith
     * runs.
     */
    private val phoneNumberUtil: PhoneNumberUtil by inject()

    fun getDefaultNumber(): String {
        // Falls back to value when normalizedNumber is empty or only whitespace.
        return if (normalizedNumber.isBlank()) {
            value
        } else {
            normalizedNumber
        }
    }

    fun comparePhoneWith(phoneNumber: String): Boolean {
        return try {
            val nationalPhoneNumber = phoneNumber.formatNumberToNational()

            val nationalPhoneNumberFromValue = value.formatNumberToNational()
            val nationalPhoneNumberFromNormalizedNumber = normalizedNumber.formatNumberToNational()

            // Matches if the given number equals either value or normalizedNumber once all three
            // are in the same national form.
            nationalPhoneNumber.compareAreEquals(nationalPhoneNumberFromValue) || nationalPhoneNumber.compareAreEquals(nationalPhoneNumberFromNormalizedNumber)
        } catch (e: NumberParseException) {
            false
        }
    }

    private fun String.formatNumberToNational(): String {
        var formattedNumber = this
        try {
            // The locale's country lets numbers without a leading plus sign be read as local ones.
            val num: Phonenumber.PhoneNumber = phoneNumberUtil.parse(this,Locale.getDefault().country)
            formattedNumber = phoneNumberUtil.format(num, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            // Removes spacing so that differences in spacing alone do not break a match.
            formattedNumber = formattedNumber.replace("\\s".toRegex(), "")
        } catch (e: Exception) {
            // keep the original number when it cannot be parsed or formatted
        }
        // If parsing or formatting fails, this is the receiver unchanged.
        return formattedNumber
    }



}
