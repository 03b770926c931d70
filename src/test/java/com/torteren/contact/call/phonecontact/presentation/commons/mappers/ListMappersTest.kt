package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import android.os.SystemClock
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.models.CallLogType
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
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** The rules under the contacts list (letter sections, sort criteria) and the calls log (day sections). */
class ListMappersTest : AppTest() {

    private val criteria get() = get<UpdateContactsCriteriaUseCase>(UpdateContactsCriteriaUseCase::class.java)

    private fun List<Item>.shown() = map { if (it is ItemHeader) it.title ?: app.getString(it.titleKey!!) else (it as? Contact)?.getNameOrPhoneNumber() ?: (it as CallLogModel).phoneNumber }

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

    @Test fun callsFallUnderTodayYesterdayOrOlderByTheirDay() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())   // the device's clock shows the real date
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        fun call(number: String, date: Long) = CallLogModel(id = 0, phoneNumber = number, phoneNumberNationalFormat = number,
            duration = 0, callType = CallLogType.INCOMING_TYPE, date = date)
        val calls = listOf(call("1", midnight + 1), call("2", midnight - 1), call("3", midnight - 86_400_000L), call("4", midnight - 86_400_001L))

        val items = runBlocking { get<CallLogToItemCallLogMapper>(CallLogToItemCallLogMapper::class.java).map(calls) }

        assertEquals(listOf("Today", "1", "Yesterday", "2", "3", "Older", "4"), items.shown())
    }
}
