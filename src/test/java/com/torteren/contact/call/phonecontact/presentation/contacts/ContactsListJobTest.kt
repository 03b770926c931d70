/*
 * Drives the contacts tab of MainActivity end to end. It saves four contacts to the default
 * account and one to a second account, and sets surname-first naming and sorting through the use
 * case before the activity starts. It then reads the rendered rows, which come back as header
 * letters mixed with contact names in screen order, so one list checks grouping, order and
 * formatting together. The adapter's SectionIndexer is checked against those headers. Picking the
 * second account in the accounts dialog must then replace the list.
 */
package com.torteren.contact.call.phonecontact.presentation.contacts

import android.view.View
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.phoneAccount
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.shadows.ShadowDialog

class ContactsListJobTest : AppTest() {

    @Test fun contactsTabListsTheSelectedAccountByLetterInTheChosenOrderAndFollowsAnAccountSwitch() {
        returningUser()
        val work = phoneAccount(app, "work@example.com")
        // Both settings are written before startMain, so the first load already uses them: names
        // show as surname then first name ("Adams Zoe") and rows sort by surname.
        get<UpdateContactsCriteriaUseCase>(UpdateContactsCriteriaUseCase::class.java).apply {
            updateContactNameOrderCriteria(ContactNameOrderCriteria.SURNAME_NAME)
            updateContactsSortCriteria(ContactsSortCriteria.SURNAME_NAME)
        }
        // The accented "Ángel" is expected between "Adams" and "Ayers" and under the same "A"
        // header, so both the sort and the grouping treat Á as A rather than putting it after Z.
        listOf("Bob" to "Ayers", "Amy" to "Zed", "Zoe" to "Adams", "Emil" to "Ángel").forEach { (first, sur) -> saveContact(Contact(firstName = first, surName = sur)) }
        // Carol goes to the work account only, so she must not appear until that account is
        // chosen.
        saveContact(Contact(firstName = "Carol", surName = "Work"), work)
        val main = startMain()   // the splash recreates the activity once the language is applied
        waitUntil { main.get().findViewById<View>(R.id.nav_history) != null }
        val activity = main.get()
        activity.findViewById<View>(R.id.nav_contacts).performClick()
        idle()
        val list: RecyclerView = activity.findViewById(R.id.rv_contacts)
        fun rows() = texts(list, R.id.tv_header_title, R.id.tv_contact_name)
        waitUntil { rows().isNotEmpty() }
        assertEquals(listOf("A", "Adams Zoe", "Ángel Emil", "Ayers Bob", "Z", "Zed Amy"), rows())
        // Sections list only letters that have contacts: A and Z here, with no empty letters
        // between them.
        assertEquals(listOf("A", "Z"), (list.adapter as SectionIndexer).sections.toList())

        activity.findViewById<View>(R.id.layout_account_icon).performClick()
        idle()
        val accounts: RecyclerView = ShadowDialog.getLatestDialog().findViewById(R.id.rv_accounts)
        (0 until accounts.childCount).map { accounts.getChildAt(it) }.first { "work@example.com" in texts(it) }.performClick()
        waitUntil { "Work Carol" in rows() }
        assertEquals(listOf("W", "Work Carol"), rows())
    }
}
