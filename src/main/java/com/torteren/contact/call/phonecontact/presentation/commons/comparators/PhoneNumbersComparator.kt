/*
 * Contract for deciding whether two phone-number strings refer to the same number.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.comparators

interface PhoneNumbersComparator {

    fun areEquals(phoneNumber: String, otherPhoneNumber: String): Boolean
}
