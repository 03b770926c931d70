/*
 * Puts data on the device the way the app or the phone itself would, through the app's Koin use
 * cases, the call-log provider, the AccountManager and the TelecomManager. saveContact and star
 * need Koin running, so they work only after the application has started. logCall needs the
 * call-log provider that HostStandIns.register installs. Every helper finishes before it returns,
 * so a test can open a screen right after it.
 */
package com.torteren.contact.call.phonecontact.testing

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.useCases.CreateContactUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the device holds: contacts saved through the app's own create use case, calls the phone logged, SIMs, accounts. */
val phoneStorage = AccountSource("Phone storage", AccountType.PHONE_STORAGE.value, AccountType.PHONE_STORAGE.value)
/**
 * Both accounts pass their AccountType value as the second and third arguments. phoneAccount
 * passes its name and type in those places instead.
 */
val sim1 = AccountSource("SIM 1", AccountType.SIM1.value, AccountType.SIM1.value)

/** Saves a contact through the app's own create use case, as the add screen does. */
fun saveContact(contact: Contact, account: AccountSource = phoneStorage) =
    assertTrue(runBlocking { get<CreateContactUseCase>(CreateContactUseCase::class.java)(contact, account) })

/** An account on the phone that syncs contacts (what a user adds in the system settings). */
fun phoneAccount(context: Context, name: String, type: String = "com.google"): AccountSource {
    val account = Account(name, type)
    // The account is added without a password or extras. Marking it syncable (1) for the contacts
    // authority is what makes it an account that syncs contacts.
    AccountManager.get(context).addAccountExplicitly(account, null, null)
    ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1)
    return AccountSource(name, name, type)
}

/** Stars contacts the way the detail screen does: the update use case, then the cache refresh. */
fun star(vararg firstNames: String) = runBlocking {
    // first { it.isNotEmpty() } suspends until the flow emits a non-empty map, so this blocks
    // while there are no contacts at all. Names are matched exactly and case-sensitively. A name
    // that matches no contact is skipped, and a first name shared by two contacts stars both.
    val contacts = get<GetContactsUseCase>(GetContactsUseCase::class.java).getContacts().first { it.isNotEmpty() }
        .values.flatten().filter { it.firstName in firstNames }
    assertTrue(get<UpdateContactsUseCase>(UpdateContactsUseCase::class.java).updateContactsStarred(contacts, true))
    // Refreshes the cache after the update, so that lists reading the cache show the new starred
    // state.
    get<UpdateAllCacheDataUseCase>(UpdateAllCacheDataUseCase::class.java)()
}

/** The phone logs a call that has ended (a row in CallLog.Calls; [type] 1 incoming, 2 outgoing, 3 missed). */
fun logCall(number: String, type: Int, duration: Long, date: Long = System.currentTimeMillis()) {
    // The row goes through the content resolver, so CallLogProviderStandIn stores it and notifies
    // observers of CallLog.Calls. When date is omitted, the call counts as having just ended.
    RuntimeEnvironment.getApplication().contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.TYPE, type)
        put(CallLog.Calls.DURATION, duration); put(CallLog.Calls.DATE, date)
    })
}

/** The device has a SIM: a call-capable SIM phone account (the host's part). */
fun insertSim(label: String) {
    val telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java)
    // The label serves as both the handle id and the shown label, so two SIMs need two different
    // labels. Registering the same label again replaces the first account.
    val handle = PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), label)
    telecom.registerPhoneAccount(PhoneAccount.builder(handle, label)
        .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER or PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).build())
    // Registration alone leaves the account disabled. Enabling it makes it appear among the
    // call-capable accounts.
    shadowOf(telecom).enablePhoneAccount(handle, true)
}
