package com.milavia.aftercall.domain.models

import com.milavia.aftercall.commons.extensions.compareAreEquals
import com.milavia.aftercall.commons.extensions.formatNumberToNational
import com.milavia.aftercall.commons.extensions.normalizePhoneNumber
import java.io.Serializable

/**
 * Serializable, so every property type must stay serializable too; the enum type field already is.
 */
data class ACPhoneNumber(
    var value: String = "",
    var type: ACPhoneNumberType = ACPhoneNumberType.NO_LABEL,
    var label: String = "",
    var normalizedNumber: String = "",
    var isDefault: Boolean? = false,
): Serializable {

    /**
     * A blank normalizedNumber, including whitespace only, falls back to the raw value.
     */
    val defaultNumber: String
        get() {
            return if (normalizedNumber.isBlank()) value else normalizedNumber
        }

    val nationalFormat: String
        get() {
            return if (normalizedNumber.isBlank()) formatNumberToNational(value) else formatNumberToNational(normalizedNumber)
        }

    /**
     * Matches the raw value, the national form of normalizedNumber, or that form normalized again.
     * Any exception while formatting or comparing yields false.
     */
    fun comparePhoneWith(phoneNumber: String): Boolean =
        try {
            val number = formatNumberToNational(phoneNumber)
            val numberValue = formatNumberToNational(value)
            val normalizedNumberValue = formatNumberToNational(normalizedNumber)
            val normalizedNumberNorm = normalizePhoneNumber(normalizedNumberValue)

            compareAreEquals(number, numberValue)
                    || compareAreEquals(number, normalizedNumberValue)
                    || compareAreEquals(number, normalizedNumberNorm)
        } catch (e: Exception) {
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
