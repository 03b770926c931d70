/*
 * Brings MainActivity to the front on any broadcast this receiver gets, unless MainActivity
 * reports itself visible. Every received action is logged, and failures to start the activity are
 * logged too.
 */
package com.torteren.contact.call.phonecontact.app.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity

class PackageUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(getTagName(), "onReceive(): ${intent.action}")
        try {
            // if current app not in foreground open it
            if (!MainActivity.isActivityVisible) {
                val pushIntent = Intent(context, MainActivity::class.java)
                // The receiver's context is not an Activity, so startActivity needs
                // FLAG_ACTIVITY_NEW_TASK or Android throws.
                pushIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(pushIntent)
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "onReceive(): ${intent.action} error: ${e.printStackTrace()}")
        }
    }
}
