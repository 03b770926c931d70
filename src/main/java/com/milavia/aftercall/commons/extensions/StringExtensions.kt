/*
 * Text helpers for accent- and case-insensitive matching, string repetition, blank fallbacks and
 * phone-number cleanup. Most of them catch any exception and return the input (or false) instead
 * of throwing.
 */
package com.milavia.aftercall.commons.extensions

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.getTagName

import java.text.Normalizer
import java.util.Locale

// Strips diacritics and lowercases the text
internal fun String.normalize(): String {
    return try {
        // NFD splits each accented letter into its base letter plus a combining mark, so the regex
        // can drop the marks: "Émile" becomes "emile".
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        Regex("\\p{InCombiningDiacriticalMarks}+")
            .replace(temp, "")
            .lowercase()
    } catch (exception: Exception) {
        ACLogger.logWarning("Error normalize $this error ${exception.printStackTrace()}", this.getTagName())

        this
    }
}

internal infix fun String.compareAreEquals(value: String): Boolean {
    return try {
        // Both sides are normalized before an ignore-case compare, so "Café" matches "CAFE".
        this.normalize().compareTo(value.normalize(), true) == 0
    } catch (exception: Exception) {
        ACLogger.logWarning("Error compareAreEquals $this error ${exception.printStackTrace()}", this.getTagName())

        false
    }
}

operator fun String.times(x: Int): String {
    return try {
        StringBuilder().also {
            // A count of zero or less gives an empty range and so an empty string.
            for (i in 1..x) {
                it.append(this)
            }
        }.toString()
    } catch (exception: Exception) {
        ACLogger.logWarning("Error times $this error ${exception.printStackTrace()}", this.getTagName())

        this
    }
}

internal fun <T : CharSequence?> T.ifNullOrBlank(defaultValue: () -> T): T {
    return if (this == null || this.isBlank()) {
        defaultValue()
    } else {
        this
    }
}

internal fun String.formatNumberToNational(): String {
    try {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // The device locale's country is the default region for numbers written without a leading
        // +. The spaces that national formatting inserts are then removed.
        val phoneNumber = phoneNumberUtil.parse(this, Locale.getDefault().country)

        return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replace("\\s".toRegex(), "")
    } catch (e: Exception) {
        return this
    }
}

internal fun String.normalizePhoneNumber(): String {
    return try {
        // Keeps only ASCII digits, so "+1 (555) 010-9999" gives "15550109999".
        this.replace("[^0-9]".toRegex(), "")
    } catch (e: Exception) {
        this
    }
}
