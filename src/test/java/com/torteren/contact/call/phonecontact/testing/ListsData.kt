package com.torteren.contact.call.phonecontact.testing

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.domain.useCases.CreateContactUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get

/** Data for the list jobs: contacts saved through the app's own create use case, calls the phone logged. */
val phoneStorage = AccountSource("Phone storage", AccountType.PHONE_STORAGE.value, AccountType.PHONE_STORAGE.value)

fun saveContact(first: String, sur: String = "", number: String? = null, account: AccountSource = phoneStorage) = runBlocking {
    val phones = listOfNotNull(number?.let { PhoneNumber(it, PhoneNumberType.MOBILE) })
    assertTrue(get<CreateContactUseCase>(CreateContactUseCase::class.java)(Contact(firstName = first, surName = sur, contactPhoneNumbers = phones), account))
}

/** An account on the phone that syncs contacts (what a user adds in the system settings). */
fun phoneAccount(context: Context, name: String, type: String = "com.google"): AccountSource {
    val account = Account(name, type)
    AccountManager.get(context).addAccountExplicitly(account, null, null)
    ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1)
    return AccountSource(name, name, type)
}

/** Stars contacts the way the detail screen does: the update use case, then the cache refresh. */
fun star(vararg firstNames: String) = runBlocking {
    val contacts = get<GetContactsUseCase>(GetContactsUseCase::class.java).getContacts().first { it.isNotEmpty() }
        .values.flatten().filter { it.firstName in firstNames }
    assertTrue(get<UpdateContactsUseCase>(UpdateContactsUseCase::class.java).updateContactsStarred(contacts, true))
    get<UpdateAllCacheDataUseCase>(UpdateAllCacheDataUseCase::class.java)()
}

fun logCall(context: Context, number: String, type: Int, duration: Long, date: Long) {
    context.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.TYPE, type)
        put(CallLog.Calls.DURATION, duration); put(CallLog.Calls.DATE, date)
    })
}

/** The texts a user sees under [view], in screen order (only those of the views [ids] when given). */
fun texts(view: View, vararg ids: Int): List<String> = buildList {
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank() && (ids.isEmpty() || v.id in ids)) add(v.text.toString().trim())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
}

/** Lets the app run ([wait]) until [done] holds, at most [times] waits; the caller then asserts. */
inline fun settle(wait: () -> Unit, times: Int = 50, done: () -> Boolean) = repeat(times) { if (!done()) wait() }
