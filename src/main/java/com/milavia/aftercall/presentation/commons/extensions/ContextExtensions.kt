/*
 * Context helpers that open the dialer, the messaging app and the contact editor. Most of them go
 * through launchActivityIntent, which shows a toast when no app is found and logs launch errors.
 */
package com.milavia.aftercall.presentation.commons.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast

import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger

/**
 * The simple name of the runtime class, used as the log tag.
 */
val <T : Any> T.tagName: String
    get() = javaClass.simpleName

@JvmName("tagNameOfReceiver")
fun <T : Any> T.getTagName(): String = tagName

@JvmName("tagNameOf")
fun getTagName(receiver: Any): String = receiver.tagName

/**
 * Only opens the dialer prefilled with the number, without placing the call; any failure is logged
 * and shown as a toast.
 */
fun Context.makeCallToDial(number: String) {
    try {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:${number}")
        startActivity(callIntent)
    } catch (e: Exception) {
        e.printStackTrace()
        ACLogger.logWarning(tagName, "Error makeDialIntent to $number: $e")
        Toast.makeText(this, R.string.ac_no_app_found, Toast.LENGTH_SHORT).show()
    }
}

fun Context.sendTextMessage(number: String?, text: String = "") {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // A null number gives "smsto:" with no recipient, so the user picks one in the messaging
        // app.
        data = Uri.parse("smsto:${number ?: ""}")
        putExtra("sms_body", text)
    }
    // forceLaunch skips the resolvability check, so a missing app surfaces as an exception that
    // launchActivityIntent catches.
    launchActivityIntent(intent, true)
}

fun Context.addContact(number: String?) {
    val intent = Intent(Intent.ACTION_INSERT).apply {
        type = ContactsContract.RawContacts.CONTENT_TYPE
        putExtra(ContactsContract.Intents.Insert.PHONE, number ?: "")
    }
    launchActivityIntent(intent, true)
}

fun Context.editContact(contactUri: Uri) {
    val intent = Intent(Intent.ACTION_EDIT).apply {
        data = contactUri
        // Asks the contacts editor to close once the save completes.
        putExtra("finishActivityOnSaveCompleted", true)
    }
    launchActivityIntent(intent, true)
}

fun Context.isIntentResolvable(intent: Intent): Boolean {
    // Queries with MATCH_ALL and reports true when at least one activity can handle the intent.
    return packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).isNotEmpty()
}

/**
 * With forceLaunch false, the intent starts only when an activity resolves it; otherwise a toast
 * is shown. With forceLaunch true, startActivity runs directly and a failure is only logged, with
 * no toast.
 */
fun Context.launchActivityIntent(intent: Intent, forceLaunch: Boolean = false) {
    try {
        val shouldLaunch = forceLaunch || isIntentResolvable(intent)
        if (shouldLaunch) startActivity(intent)
        if (!shouldLaunch) {
            Toast.makeText(this, R.string.ac_no_app_found, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        ACLogger.logWarning("error launch activity intent: $e", tagName)
    }
}
