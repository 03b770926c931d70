package com.torteren.contact.call.phonecontact.presentation.contactsFavorite

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.settle
import com.torteren.contact.call.phonecontact.testing.star
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test

class FavouritesJobTest : AppTest() {

    @Test fun favouritesTabShowsTheStarredContactsInAGrid() {
        returningUser()
        saveContact("Bob", "Zed"); saveContact("Alice", "Young"); saveContact("Carl", "Xu")
        val main = startMain()   // the splash recreates the activity once the language is applied
        settle({ waitFor(100) }) { main.get().findViewById<View>(R.id.nav_history) != null }
        val activity = main.get()
        star("Carl", "Alice")
        activity.findViewById<View>(R.id.nav_favourite).performClick()
        idle()
        val grid: RecyclerView = activity.findViewById(R.id.rv_contacts_favorites)
        settle({ waitFor(100) }) { texts(grid, R.id.tv_contact_name).isNotEmpty() }
        assertEquals(listOf("Alice Young", "Carl Xu"), texts(grid, R.id.tv_contact_name))
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }
}
