package com.milavia.aftercall

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Intent
import android.provider.CallLog
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.presentation.commons.models.TabType
import com.milavia.aftercall.presentation.main.ACMainActivity
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A phone call as the system reports it to the app, and the after-call screen it opens. */
abstract class AfterCallTest : AppTest() {
    protected val number = "5551234"

    /** The system's PHONE_STATE broadcast, then time for the popup's lookups. */
    protected fun phoneState(state: String, incoming: String? = number) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(app.packageName)
            .putExtra(TelephonyManager.EXTRA_STATE, state)
        incoming?.let { intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it) }
        app.sendBroadcast(intent)
        waitFor(800)
    }

    protected fun ringing() = phoneState(TelephonyManager.EXTRA_STATE_RINGING)
    protected fun offHook() = phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
    protected fun idleState() = phoneState(TelephonyManager.EXTRA_STATE_IDLE)

    protected fun addContact(given: String, family: String, phone: String = number, type: Int = Phone.TYPE_MOBILE,
                             extra: List<ContentValues> = emptyList()) {
        fun row(mime: String, values: ContentValues) = ContentProviderOperation.newInsert(Data.CONTENT_URI)
            .withValueBackReference(Data.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, mime).withValues(values).build()
        app.contentResolver.applyBatch("com.android.contacts", arrayListOf(
            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_NAME, null).build(),
            row(StructuredName.CONTENT_ITEM_TYPE, ContentValues().apply { put(StructuredName.GIVEN_NAME, given); put(StructuredName.FAMILY_NAME, family) }),
            row(Phone.CONTENT_ITEM_TYPE, ContentValues().apply { put(Phone.NUMBER, phone); put(Phone.TYPE, type) }),
        ).apply { extra.forEach { add(row(it.getAsString(Data.MIMETYPE), it.apply { remove(Data.MIMETYPE) })) } })
    }

    protected fun addCall(type: Int, date: Long, duration: Long = 0, phone: String = number) {
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, phone); put(CallLog.Calls.TYPE, type); put(CallLog.Calls.DATE, date); put(CallLog.Calls.DURATION, duration)
        })
    }

    /** Every attached window: activities and the caller-ID overlay. */
    protected fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow }
    }

    protected fun windowTexts(): Map<String, String> = windows().flatMap { texts(it).toList() }.toMap()

    /** The first shown text under each view id. */
    protected fun texts(root: View): Map<String, String> =
        textViews(root).filter { it.id != View.NO_ID }.reversed().associate { it.resources.getResourceEntryName(it.id) to it.text.toString() }

    protected fun textList(root: View): List<String> = textViews(root).map { it.text.toString() }.filter { it.isNotBlank() }

    private fun textViews(root: View): List<TextView> {
        val out = mutableListOf<TextView>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The after-call screen the phone-state receiver started, opened as the system would. */
    protected fun afterCall(): ACMainActivity {
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ACMainActivity::class.java.name, started?.component?.className)
        return Robolectric.buildActivity(ACMainActivity::class.java, started).setup().get().also { waitFor(1000) }
    }

    @Suppress("DEPRECATION")
    protected fun callLogOf(intent: Intent) = intent.getSerializableExtra("AC_EXTRA_CALL_LOG") as ACCallLog

    protected fun ACMainActivity.tab(type: TabType) {
        ((findViewById<ViewGroup>(R.id.ac_tab_layout)).getChildAt(0) as TabLayout).getTabAt(type.position)!!.select()
        waitFor(800)
    }

    protected fun View.clickText(text: String) {
        fun find(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var target = find(this) ?: error("no \"$text\" on screen")
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        waitFor(300)
    }
}
