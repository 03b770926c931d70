/*
 * Checks the favourites tab: of three saved contacts, only the two starred after the activity is
 * up appear in the grid, and the grid lays them out in three columns.
 */
package com.torteren.contact.call.phonecontact.presentation.contactsFavorite

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.star
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test

class FavouritesJobTest : AppTest() {

    @Test fun favouritesTabShowsTheStarredContactsInAGrid() {
        returningUser()
        listOf("Bob" to "Zed", "Alice" to "Young", "Carl" to "Xu").forEach { (first, sur) -> saveContact(Contact(firstName = first, surName = sur)) }
        val main = startMain()   // the splash recreates the activity once the language is applied
        waitUntil { main.get().findViewById<View>(R.id.nav_history) != null }
        val activity = main.get()
        // Stars are set after the activity has started, so the grid must reflect changes made
        // while it runs.
        star("Carl", "Alice")
        activity.findViewById<View>(R.id.nav_favourite).performClick()
        idle()
        val grid: RecyclerView = activity.findViewById(R.id.rv_contacts_favorites)
        waitUntil { texts(grid, R.id.tv_contact_name).isNotEmpty() }
        // The order follows first names: by surname, Carl Xu would come before Alice Young.
        assertEquals(listOf("Alice Young", "Carl Xu"), texts(grid, R.id.tv_contact_name))
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }
}
