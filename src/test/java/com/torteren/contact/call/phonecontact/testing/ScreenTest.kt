package com.torteren.contact.call.phonecontact.testing

import android.content.ComponentName
import android.content.Intent
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.useCases.CreateContactUseCase
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf

/** An [AppTest] that uses the app's screens as a user does: taps what reads a text or has an id, types into fields. */
abstract class ScreenTest : AppTest() {

    protected val phoneStorage get() = AccountSource("Phone", AccountType.PHONE_STORAGE.value, AccountType.PHONE_STORAGE.value)
    protected val sim1 get() = AccountSource("SIM 1", AccountType.SIM1.value, AccountType.SIM1.value)

    /** A returning user on home, showing the contacts tab. */
    protected fun openContacts(): MainActivity {
        returningUser()
        val activity = startMain().get()
        waitFor(1500)
        tap("nav_contacts")
        waitFor(500)
        return activity
    }

    /** Saves a contact through the app's own create use case, as the add screen does. */
    protected fun seed(contact: Contact, account: AccountSource = phoneStorage) =
        assertTrue(runBlocking { get<CreateContactUseCase>(CreateContactUseCase::class.java).invoke(contact, account) })

    /** The device has a SIM: a call-capable SIM phone account (the host's part). */
    protected fun insertSim(label: String) {
        val telecom = app.getSystemService(TelecomManager::class.java)
        val handle = PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), label)
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, label)
            .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER or PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).build())
        shadowOf(telecom).enablePhoneAccount(handle, true)
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    private fun idName(v: View) = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    protected fun findView(p: (View) -> Boolean): View? {
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (p(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return windows().asReversed().firstNotNullOfOrNull { walk(it) }
    }

    protected fun find(label: String): View = findView {
        (it is TextView && it.text.toString().equals(label, true)) || idName(it) == label
    } ?: error("nothing on screen reads \"$label\"; it shows ${shown()}")

    /** Every text shown, top window last. */
    protected fun shown(): List<String> = buildList {
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach { walk(it) }
    }

    /** Taps the view reading [label] (a text or an id name), or the row of a list that holds it. */
    protected fun tap(label: String, long: Boolean = false) {
        var target = find(label)
        while (!target.isClickable && !(long && target.isLongClickable) && target.parent is View && target.parent !is AdapterView<*>) target = target.parent as View
        val list = target.parent as? AdapterView<*>
        if (!target.isClickable && list != null) list.performItemClick(target, list.getPositionForView(target), 0)
        else if (long) target.performLongClick() else target.performClick()
        idle()
    }

    protected fun type(id: String, text: String) {
        val field = find(id) as EditText
        field.requestFocus()
        field.setText(text)
        idle()
    }

    /** The next activity the app asked the system for (another app's screen). */
    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
