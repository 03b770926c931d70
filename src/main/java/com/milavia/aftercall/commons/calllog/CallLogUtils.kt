/*
 * Looks up the newest entry in the system call log whose number matches a given phone number and
 * returns it as an ACSimpleCallLog tagged with source "system". It checks READ_CALL_LOG first and
 * returns null without querying when the permission is missing. Rows arrive newest first and are
 * scanned until PhoneNumberUtils.compare accepts one, so numbers written in different formats can
 * still match.
 */
package com.milavia.aftercall.commons.calllog

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.PhoneNumberUtils
import android.util.Log
import androidx.core.content.ContextCompat

object CallLogUtils {


    fun getLastCallForNumber(context: Context, phoneNumber: String): ACSimpleCallLog? {
        if (!hasReadCallLogPermission(context)) {
            Log.w("CallLogUtils", "READ_CALL_LOG permission not granted")
            return null
        }

        val uri = android.provider.CallLog.Calls.CONTENT_URI
        val projection = arrayOf(
            android.provider.CallLog.Calls.NUMBER,
            android.provider.CallLog.Calls.TYPE,
            android.provider.CallLog.Calls.DATE
        )

        // Sorting by DATE descending makes the first match the most recent call; use closes the
        // cursor even when the loop returns early, and a null cursor skips straight to the final
        // null.
        context.contentResolver.query(uri, projection, null, null, "${android.provider.CallLog.Calls.DATE} DESC")
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Columns 0, 1 and 2 follow the projection order: NUMBER, TYPE, DATE.
                    val number = cursor.getString(0)
                    if (PhoneNumberUtils.compare(number, phoneNumber)) {
                        val type = cursor.getInt(1)
                        val date = cursor.getLong(2)
                        return ACSimpleCallLog(
                            numberOrName = number,
                            callType = type,
                            timestamp = date,
                            source = "system"
                        )
                    }
                }
            }

        // Reached when no row matched or the query returned no cursor.
        return null
    }

    fun hasReadCallLogPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.READ_CALL_LOG
        ) == PackageManager.PERMISSION_GRANTED
    }
}
