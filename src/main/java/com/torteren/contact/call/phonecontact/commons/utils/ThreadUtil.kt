/*
 * On the main thread the block runs synchronously before runOnUiThread returns; from any other
 * thread the call returns at once and the block runs later.
 */
package com.torteren.contact.call.phonecontact.commons.utils

import android.os.Handler
import android.os.Looper

/**
 * Hands work to the main (UI) thread: runs it at once when already there, else posts it to the
 * main looper.
 */
object ThreadUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
