/*
 * Checks that the search field filters whichever home tab is shown: the call log, the favourites
 * and the contacts list. The searching helper switches tab, waits for the list to fill, sets the
 * query, and waits until the shown names equal the expected ones before asserting them. Two calls
 * are logged: one from Bob's number and one from a number with no contact.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.view.View
import android.widget.EditText
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.logCall
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.star
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchJobTest : AppTest() {

    @Test fun homeSearchBarFiltersTheCallsLogContactsAndFavourites() {
        returningUser()
        saveContact(Contact(firstName = "Bob", surName = "Zed", contactPhoneNumbers = listOf(PhoneNumber("5551234"))))
        saveContact(Contact(firstName = "Alice", surName = "Young", contactPhoneNumbers = listOf(PhoneNumber("5554321"))))
        val now = System.currentTimeMillis()
        // The call from a minute ago comes before the one from two minutes ago in the expected
        // list, and the unknown caller is shown by its number.
        logCall("5551234", 2, 30, now - 60_000); logCall("5559999", 3, 0, now - 120_000)
        val main = startMain()   // the splash recreates the activity once the language is applied
        waitUntil { main.get().findViewById<View>(R.id.nav_history) != null }
        val activity = main.get()
        fun searching(query: String, tab: Int, list: Int, name: Int, vararg expected: String) {
            activity.findViewById<View>(tab).performClick()
            idle()
            waitUntil { texts(activity.findViewById(list), name).isNotEmpty() }
            activity.findViewById<EditText>(R.id.search).setText(query)
            waitUntil { texts(activity.findViewById(list), name) == expected.toList() }
            assertEquals(expected.toList(), texts(activity.findViewById(list), name))
        }

        searching("", R.id.nav_history, R.id.rv_call_history, R.id.tv_call_log_contact_name, "Bob Zed", "5559999")
        searching("999", R.id.nav_history, R.id.rv_call_history, R.id.tv_call_log_contact_name, "5559999")
        // Matching ignores case and spans first name and surname.
        searching("bob ZED", R.id.nav_history, R.id.rv_call_history, R.id.tv_call_log_contact_name, "Bob Zed")
        star("Bob", "Alice")
        // An empty query shows every starred contact.
        searching("", R.id.nav_favourite, R.id.rv_contacts_favorites, R.id.tv_contact_name, "Alice Young", "Bob Zed")
        searching("bob ZED", R.id.nav_contacts, R.id.rv_contacts, R.id.tv_contact_name, "Bob Zed")
        // "4321" occurs in Alice's 5554321 but not in Bob's 5551234, so contacts are also matched
        // by number.
        searching("4321", R.id.nav_contacts, R.id.rv_contacts, R.id.tv_contact_name, "Alice Young")
        // A partial surname is enough for a match.
        searching("youn", R.id.nav_favourite, R.id.rv_contacts_favorites, R.id.tv_contact_name, "Alice Young")
    }
}
