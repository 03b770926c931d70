/*
 * Handles phone-state broadcasts by reading the call state extra, printing any exception. The
 * companion object holds a number and a flag shared by every receiver instance.
 */
package com.torteren.contact.call.phonecontact.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

class CallPhoneStateReceiver : BroadcastReceiver() {
    /**
     * Companion fields outlive each receiver instance. phoneNumber is nullable but starts as an
     * empty string.
     */
    companion object {
        var phoneNumber: String? = ""
        var isShowCaller: Boolean = false
    }

    private var isAdLoadingStart = false
    private var mContext: Context? = null
    override fun onReceive(context: Context, intent: Intent) {
        mContext = context
        if (intent.action == "android.intent.action.PHONE_STATE") {
            try {
                val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
