/*
 * Walks the home screen's bottom-sheet menu to the About us and privacy screens, and checks the
 * intents it starts for rating, sharing and feedback. Each step reopens the sheet, and back
 * returns to the main screen before the next item is tried.
 */
package com.torteren.contact.call.phonecontact.presentation.aboutUs

import android.content.Intent
import android.webkit.WebView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AboutAndMenuJobTest : AppTest() {

    @Test fun homeMenuOpensAboutUsThePrivacyPageAndTheRateShareAndFeedbackIntents() {
        returningUser()
        val main = startMain().also { waitFor(1500) }
        // Opens the sheet, taps the item by its id, then lets the screen settle.
        fun menu(item: String) { tap("btn_bottom_sheet_menu"); tap(item); waitFor(300) }
        fun back() { main.get().onBackPressedDispatcher.onBackPressed(); idle() }

        menu("cl_menu_about_us")
        assertEquals(listOf("About us"), texts(null, R.id.tv_toolbar_title))
        assertEquals(listOf(app.getString(R.string.about_us_description)), texts(null, R.id.descriptionText))
        back()

        menu("cl_menu_privacy")
        assertEquals(listOf("Privacy policy"), texts(null, R.id.tv_toolbar_title))
        // The shadow records the last URL given to the WebView.
        val page = shadowOf(main.get().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(page, page.startsWith("https://www.privacypolicycenter.com/view.php"))
        back()

        // The store listing, built from the app's own package name.
        val store = "https://play.google.com/store/apps/details?id=${app.packageName}"
        menu("cl_menu_rate_us")
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to store, it.action to it.dataString) }
        menu("cl_menu_share")
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_SEND to store, it.action to it.getStringExtra(Intent.EXTRA_TEXT)) }
        menu("cl_menu_feedback")
        // The feedback intent wraps the mail intent in EXTRA_INTENT, as a chooser does, so the
        // address is read from that inner intent.
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(app.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
