/*
 * Receives an after-call broadcast and, for the contact-detail action, relaunches the same intent
 * with its extras against MainActivity. Intent(intent) copies the action and extras, setClass
 * redirects it, and FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an
 * Activity.
 */
package com.torteren.contact.call.phonecontact.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity

class AfterCallReceiver : BroadcastReceiver() {

    companion object {
        const val AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT: String =
            "com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT"

        private const val PARAM_CONTACT_ID = "AC_EXTRA_CONTACT_ID"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.i("ContactsAfterCallReceiver", "AfterCallLibrary - App broadcast onReceive com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT")
        // The log line above runs for every broadcast, but any other action stops here and no
        // activity is started.
        if (intent.action == AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT) {
            // MainActivity opens the contact from the same action and extras (PARAM_CONTACT_ID).
            context.startActivity(
                Intent(intent).setClass(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
