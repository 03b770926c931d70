package com.milavia.aftercall.presentation.main

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.provider.CallLog
import android.provider.ContactsContract.Contacts
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import com.milavia.aftercall.AfterCallTest
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.receivers.ACReminderReceiver
import com.milavia.aftercall.configuration.ACConfiguration
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACCreateReminderUseCase
import com.milavia.aftercall.domain.useCases.ACGetRemindersUseCase
import com.milavia.aftercall.presentation.commons.models.TabType
import com.milavia.aftercall.presentation.moreOptions.ACMoreOptionsFragment
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.AfterCallHomeFragment
import com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions.AfterCallMoreOptionsFragment
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.testing.logCall
import com.torteren.contact.call.phonecontact.testing.saveContact
import com.torteren.contact.call.phonecontact.testing.tap
import com.torteren.contact.call.phonecontact.testing.texts
import com.torteren.contact.call.phonecontact.testing.type
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AfterCallScreenJobTest : AfterCallTest() {

    private fun ACMainActivity.fragmentAt(type: TabType) =
        supportFragmentManager.findFragmentByTag("f${type.position}")!!

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test fun afterCallScreenShowsTheCallTheAppsTabsAndOpensTheContact() {
        returningUser()
        saveContact(Contact(firstName = "Ana", surName = "Lopez", contactPhoneNumbers = listOf(PhoneNumber(number, PhoneNumberType.MOBILE))))
        logCall(number, CallLog.Calls.INCOMING_TYPE, 65, System.currentTimeMillis() - 3_600_000)
        ringing(); offHook(); idleState()
        val screen = afterCall()
        val decor = screen.window.decorView
        assertEquals("Ana Lopez", texts(decor, R.id.ac_tv_call_log_contact_name).firstOrNull())
        assertEquals("Mobile", texts(decor, R.id.ac_tv_call_phone_lable).firstOrNull())
        assertTrue(texts(decor, R.id.ac_tv_call_log_info_duration).first().startsWith("Duration:"))
        assertEquals(app.getColor(R.color.ac_blue), screen.findViewById<TextView>(R.id.ac_tv_call_log_info).currentTextColor)
        assertTrue(screen.fragmentAt(TabType.HOME) is AfterCallHomeFragment)
        assertTrue(texts(decor).any { it.startsWith("1 incoming calls") })
        screen.tab(TabType.MORE_OPTIONS)
        assertTrue(screen.fragmentAt(TabType.MORE_OPTIONS) is AfterCallMoreOptionsFragment)

        tap("Call back")
        assertEquals(Intent.ACTION_DIAL to "tel:$number", started().let { it.action to it.data.toString() })
        screen.findViewById<android.view.View>(R.id.ac_cl_contact_info).performClick(); idle()
        val detail = started()
        assertEquals(MainActivity::class.java.name, detail.component?.className)
        assertEquals("com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT", detail.action)
        assertEquals(number, detail.getStringExtra("AC_EXTRA_PHONE_NUMBER"))
        assertTrue(detail.getIntExtra("AC_EXTRA_CONTACT_ID", -1) >= 0)
    }

    @Test fun withoutTheAppsMoreOptionsFragmentTheLibrarysOwnIsShown() {
        returningUser()
        ACKoin.getKoin().get<ACConfiguration>().initialize(app,
            navigationConfiguration = ACNavigationConfiguration(MainActivity::class.java.name, AfterCallHomeFragment::class.java.name, ""),
            adsConfiguration = ACAdsConfiguration(adMobBannerId = null, adMobNativeId = null))
        ringing(); idleState()
        val screen = afterCall()
        screen.tab(TabType.MORE_OPTIONS)
        assertTrue(screen.fragmentAt(TabType.MORE_OPTIONS) is ACMoreOptionsFragment)
    }

    @Test fun quickRepliesOpenTheSmsAppForTheNumber() {
        returningUser()
        ringing(); idleState()
        val screen = afterCall()
        screen.tab(TabType.MESSAGE)
        screen.findViewById<android.view.View>(R.id.ac_btn_message_send).performClick(); idle()
        started().let {
            assertEquals("smsto:$number", it.data.toString())
            assertEquals("Sorry, I can't talk right now.", it.getStringExtra("sms_body"))
        }
        screen.findViewById<EditText>(R.id.ac_edt_custom_message).setText("See you at five")
        tap("btnSend")
        assertEquals("See you at five", started().getStringExtra("sms_body"))
    }

    @Test fun aReminderIsCreatedListedNotifiedAndDeleted() {
        returningUser()
        ringing(); idleState()
        val screen = afterCall()
        screen.tab(TabType.REMINDERS)
        screen.findViewById<android.view.View>(R.id.btn_create_reminder).performClick(); idle()
        screen.findViewById<android.view.View>(R.id.tvTimeValue).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        val dialogs = { screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        (dialogs().first { it is MaterialTimePicker } as MaterialTimePicker).apply {
            hour = 23; minute = 0   // on the hour
            dialog!!.findViewById<android.view.View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        }
        idle()
        screen.findViewById<android.view.View>(R.id.btnNote).performClick(); idle()
        (dialogs().first { it is DialogFragment && it !is MaterialTimePicker } as DialogFragment).dialog!!.apply {
            findViewById<EditText>(R.id.et_message).setText("Call Ana back")
            findViewById<android.view.View>(R.id.btn_save).performClick()
        }
        idle()
        screen.findViewById<RecyclerView>(R.id.rv_state_color_reminder).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val save = screen.findViewById<android.view.View>(R.id.btn_save_reminder)
        assertTrue(save.isEnabled)
        save.performClick(); waitFor(500)
        assertEquals("Call Ana back", texts(screen.window.decorView, R.id.tvtMessage).firstOrNull())

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(ACReminderReceiver::class.java.name, fired.component?.className)
        app.sendBroadcast(fired); idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Call Ana back", shadowOf(notification).contentTitle)
        assertEquals(Color.parseColor("#FB8C00"), notification.color)

        screen.findViewById<android.view.View>(R.id.btn_delete_event).performClick(); waitFor(500)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(texts(screen.window.decorView, R.id.tvtMessage).isEmpty())
    }

    @Test fun theNoteSheetStillSetsTheNoteAfterTheScreenIsRecreated() {
        returningUser()
        ringing(); idleState()
        val shown = Robolectric.buildActivity(ACMainActivity::class.java, started()).setup().also { waitFor(1000) }
        shown.get().tab(TabType.REMINDERS)
        shown.get().findViewById<android.view.View>(R.id.btn_create_reminder).performClick(); idle()
        shown.get().findViewById<android.view.View>(R.id.btnNote).performClick(); idle()
        shown.recreate(); waitFor(1000)   // a rotation
        type("et_message", "Call Ana back")
        tap("btn_save")
        shown.get().tab(TabType.REMINDERS)   // the recreated screen opens on its first tab
        assertEquals("Call Ana back", shown.get().findViewById<TextView>(R.id.tvNoteValue).text.toString())
    }

    @Test fun remindersAnHourOrMorePastAreDroppedFromTheList() {
        val create = ACKoin.getKoin().get<ACCreateReminderUseCase>()
        val now = System.currentTimeMillis()
        val late = ACReminder(title = "late", date = now - 7_200_000, color = 0)
        val soon = ACReminder(title = "soon", date = now - 1_800_000, color = 0)
        listOf(late, soon).forEach { create.createReminderAlarm(app, it) }
        val get = ACKoin.getKoin().get<ACGetRemindersUseCase>()
        var listed: List<ACReminder>? = null
        CoroutineScope(Dispatchers.Main).launch { listed = get().first() }
        waitFor(300)
        assertEquals(listOf(soon), listed)
    }

    @Test fun moreOptionsFollowTheContactOrTheUnknownNumber() {
        returningUser()
        saveContact(Contact(firstName = "Ana", surName = "Lopez", contactPhoneNumbers = listOf(PhoneNumber(number)),
            contactEmail = listOf(Email("ana@example.com")), websites = listOf("ana.example.com")))
        ringing(); idleState()
        // the granted permissions answer as the screen starts, so the call is known before its contact is looked up
        val shown = Robolectric.buildActivity(ACMainActivity::class.java, started()).create().also { waitFor(1000) }
        var screen = shown.start().resume().visible().get()
        waitUntil { texts(screen.window.decorView, R.id.ac_tv_contact_letter).isNotEmpty() }   // the contact's lookup
        assertEquals(listOf("A"), texts(screen.window.decorView, R.id.ac_tv_contact_letter))
        screen.tab(TabType.MORE_OPTIONS)
        waitFor(1500)   // the contact behind the options
        var options = screen.fragmentAt(TabType.MORE_OPTIONS).requireView()
        assertEquals(listOf("Edit contact", "Email", "Message", "Website"), texts(options))
        tap("Edit contact")
        val edit = started()
        assertEquals(MainActivity::class.java.name, edit.component?.className)
        val ana = app.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts._ID), null, null, null)!!.use { it.moveToFirst(); it.getInt(0) }
        assertEquals(ana, edit.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!.getInt("contactId", -1))
        tap("Email")
        assertEquals(listOf("ana@example.com"), started().getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        tap("Website")
        assertEquals("https://ana.example.com", started().data.toString())
        screen.finish()

        val unknown = "5559876543"
        phoneState(android.telephony.TelephonyManager.EXTRA_STATE_RINGING, unknown)
        tap("ac_fourth_tab")   // the popup's "More"
        screen = afterCall()
        options = screen.fragmentAt(TabType.MORE_OPTIONS).requireView()   // opened on that tab
        assertEquals(listOf("Add contact", "Message"), texts(options))
        tap("Message")
        assertEquals("smsto:$unknown", started().data.toString())
        tap("Add contact")
        assertEquals(unknown, started().getBundleExtra("android-support-nav:controller:deepLinkExtras")?.getString("phoneNumber"))
        phoneState(android.telephony.TelephonyManager.EXTRA_STATE_IDLE, unknown)
    }
}
