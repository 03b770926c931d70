package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ItemHeader
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import com.torteren.contact.call.phonecontact.testing.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** The rules under the contacts list: letter sections, sort criteria. */
class ListMappersTest : AppTest() {

    private val criteria get() = get<UpdateContactsCriteriaUseCase>(UpdateContactsCriteriaUseCase::class.java)

    private fun List<Item>.shown() = map { if (it is ItemHeader) it.title ?: app.getString(it.titleKey!!) else (it as Contact).getNameOrPhoneNumber() }

    private fun contacts(vararg items: Item) = runBlocking {
        get<ContactToItemContactMapper>(ContactToItemContactMapper::class.java)
            .map(items.mapIndexed { i, c -> i to listOf(c as Contact) }.toMap(), listOf(criteriaSort))
    }
    private var criteriaSort = ContactsSortCriteria.FIRST_NAME

    @Test fun contactsFallUnderTheNormalisedFirstLetterOfTheNameTheSettingsShow() {
        val people = arrayOf<Item>(Contact(firstName = "émile", surName = "Ortiz"), Contact(firstName = "Eva", surName = "Adams"),
            Contact(firstName = "Ben", surName = "Ayers"), Contact(contactPhoneNumbers = listOf(PhoneNumber("6502530000"))))

        assertEquals(listOf("*", "6502530000", "b", "Ben Ayers", "e", "émile Ortiz", "Eva Adams"), contacts(*people).shown())

        criteria.updateContactNameOrderCriteria(ContactNameOrderCriteria.SURNAME_NAME)
        criteria.updateContactsSortCriteria(ContactsSortCriteria.SURNAME_NAME)
        criteriaSort = ContactsSortCriteria.SURNAME_NAME
        assertEquals(listOf("*", "6502530000", "a", "Adams Eva", "Ayers Ben", "o", "Ortiz émile"), contacts(*people).shown())
    }

    @Test fun sortCriteriaOrderTheContactsAndTiesFallToNumberThenEmail() {
        val sorter = get<ContactsSorter>(ContactsSorter::class.java)
        val ann = Contact(firstName = "Ann", surName = "Zed")
        val ann2 = Contact(firstName = "ann", surName = "Zed", contactPhoneNumbers = listOf(PhoneNumber("6502530000")))
        val ann3 = Contact(firstName = "Ann", surName = "Zed", contactPhoneNumbers = listOf(PhoneNumber("6502530000")),
            contactEmail = listOf(Email("a@example.com")))
        val bob = Contact(firstName = "Bob", surName = "Abel", contactIsStarred = true)
        val nameless = Contact(surName = "Young")
        val all = listOf(nameless, bob, ann, ann3, ann2)
        fun by(vararg criteria: ContactsSortCriteria) =
            all.sortedWith(sorter.contactsComparator(criteria.toList())).map { c -> listOf(ann, ann2, ann3, bob, nameless).indexOfFirst { it === c } }

        assertEquals(listOf(2, 1, 0, 3, 4), by(ContactsSortCriteria.FIRST_NAME))   // Ann x3 (number, then email first), Bob, blank last
        assertEquals(listOf(3, 4, 2, 1, 0), by(ContactsSortCriteria.SURNAME_NAME))   // Abel, Young, Zed x3
        assertEquals(listOf(3, 2, 1, 0, 4), by(ContactsSortCriteria.IS_STARRED, ContactsSortCriteria.FIRST_NAME))
    }
}
