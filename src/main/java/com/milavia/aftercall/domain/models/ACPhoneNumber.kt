/*
 * Holds one of a contact's phone numbers as a serializable value with its type, label and an
 * optional normalized form. The derived properties and the comparison use the normalized form when
 * it is not blank and otherwise fall back to the raw value.
 */
package com.milavia.aftercall.domain.models

import com.milavia.aftercall.commons.extensions.compareAreEquals
import com.milavia.aftercall.commons.extensions.formatNumberToNational
import com.milavia.aftercall.commons.extensions.normalizePhoneNumber
import java.io.Serializable

data class ACPhoneNumber(
    var value: String = "",
    var type: ACPhoneNumberType = ACPhoneNumberType.NO_LABEL,
    var label: String = "",
    var normalizedNumber: String = "",
    var isDefault: Boolean? = false,
): Serializable {

    val defaultNumber: String
        get() {
            // Blank includes whitespace-only text, so a normalized number made only of spaces
            // still falls back to value.
            return if (normalizedNumber.isBlank()) value else normalizedNumber
        }

    val nationalFormat: String
        get() {
            return if (normalizedNumber.isBlank()) value.formatNumberToNational() else normalizedNumber.formatNumberToNational()
        }

    /**
     * Matches when the national-formatted input equals the formatted raw value, the formatted
     * normalized number, or that result normalized again.
     */
    fun comparePhoneWith(phoneNumber: String): Boolean =
        try {
            val number = phoneNumber.formatNumberToNational()
            val numberValue = value.formatNumberToNational()
            val normalizedNumberValue = normalizedNumber.formatNumberToNational()
            val normalizedNumberNorm = normalizedNumberValue.normalizePhoneNumber()

            (number compareAreEquals numberValue)
                    || (number compareAreEquals normalizedNumberValue)
                    || (number compareAreEquals normalizedNumberNorm)
        } catch (e: Exception) {
            // Any exception thrown while formatting or comparing counts as no match instead of
            // propagating to the caller.
            false
        }

    override fun toString(): String =
        """
            ACPhoneNumber {
                type = $type,
                value = $value,
                normalizedNumber = $normalizedNumber,
                label = $label,
                isDefault = $isDefault
            }
        """.trimIndent()

}
