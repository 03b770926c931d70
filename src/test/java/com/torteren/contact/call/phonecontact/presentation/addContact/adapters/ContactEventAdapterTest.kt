package com.torteren.contact.call.phonecontact.presentation.addContact.adapters

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.Event
import com.torteren.contact.call.phonecontact.testing.AppTest
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A date picked for an event is stored as the contacts provider keeps it and the detail screen reads it. */
class ContactEventAdapterTest : AppTest() {

    private val locale = Locale.getDefault()
    @After fun restoreLocale() = Locale.setDefault(locale)

    @Test fun aPickedDateIsStoredAsYearMonthDayInAsciiDigitsWhateverTheLanguage() {
        Locale.setDefault(Locale("ar"))   // a language that writes other digits; the add-contact job test picks in English
        val adapter = ContactEventAdapter(mutableListOf()) {}
        adapter.update(listOf(Event()))
        val holder = adapter.createViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.Theme_Contacts)), 0)
        adapter.bindViewHolder(holder, 0)
        holder.binding.edtEvent.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(1990, 2, 7)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        }
        assertEquals("1990-03-07", adapter.getEvents().single().value)
    }
}
