/*
 * Checks search matching on contacts and calls, and when two phone numbers count as equal, through
 * the comparator and through a saved number. Each query goes through normalize first, so case and
 * accents do not matter.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.presentation.commons.comparators.PhoneNumbersComparator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** What a search query matches (the view models pass it normalised), and when two phone numbers are the same. */
class SearchAndNumbersTest : AppTest() {

    @Test fun aContactMatchesItsNamesCompanyEmailsAndNumbersWhateverCaseAndAccents() {
        val contact = Contact(firstName = "Émile", surName = "Zoé", company = "Acmé", contactEmail = listOf(Email("Emile@Example.com")),
            contactPhoneNumbers = listOf(PhoneNumber("650-253-0000", normalizedNumber = "+16502530000")))
        // "ÉMILE ZOE" matches the full name in order, but "zoe emile" does not; "253-0000" matches
        // the number as written, and "+1650" matches its normalised form.
        val queries = listOf("emile", "ÉMILE ZOE", "zoe", "acme", "emile@example", "253-0000", "+1650", "emilia", "zoe emile", "6502539999")

        assertEquals(listOf(true, true, true, true, true, true, true, false, false, false),
            queries.map { contact.contactContainsSearch(it.normalize()) })
    }

    @Test fun aCallMatchesItsContactNameOrItsNumber() {
        val call = CallLogModel(id = 1, contactFirstName = "Émile", contactSurname = "Zoé", phoneNumber = "6502530000",
            phoneNumberNationalFormat = "(650)253-0000", duration = 0, callType = CallLogType.MISSED_TYPE, date = 0)

        // "2530" and "650253" are runs of the stored digits, while the dashed "253-0000" matches
        // nothing here.
        assertEquals(listOf(true, true, true, false), listOf("EMILE zoe", "2530", "650253", "253-0000").map { call.containsQuery(it.normalize()) })
    }

    @Test fun numbersAreTheSameWhenTheirNationalFormsAreWithTheDeviceRegion() {
        val comparator = get<PhoneNumbersComparator>(PhoneNumbersComparator::class.java)
        // The +44 number is not the same as the ten digits read with the device region, and the
        // service codes compare as plain text.
        val pairs = listOf("+1 650-253-0000" to "(650) 253-0000", "6502530000" to "650 253 0000", "+16502530000" to "+16502530001",
            "+44 20 7946 0000" to "2079460000", "*#06#" to "*#06#", "*#06#" to "*#07#")

        assertEquals(listOf(true, true, false, false, true, false), pairs.map { (a, b) -> comparator.areEquals(a, b) })
        val saved = PhoneNumber("650 253 0000", normalizedNumber = "+16502530000")
        // A saved number matches the same digits whether they are written with +1 and punctuation
        // or bare.
        assertEquals(listOf(true, true, false), listOf("+1 (650) 253-0000", "6502530000", "6502530001").map { saved.comparePhoneWith(it) })
    }
}
