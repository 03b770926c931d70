/*
 * Wraps TelecomManager and RoleManager to answer, end or surface the ringing call for the app.
 * Each action first reads isDefaultCallerId, which is recomputed on every read. Without that role,
 * the methods only bring up the system in-call screen and report false. acceptCall and declineCall
 * both fall back to openInCallUI, which chooses between showInCallScreen and a dialer intent
 * depending on READ_PHONE_STATE. Failures are logged under the CallHandler tag and returned as
 * false rather than thrown.
 */
package com.milavia.aftercall.commons.utils

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager
import android.util.Log

import androidx.core.app.ActivityCompat

class CallHandler(private val context: Context) {

    private val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    // Check if your app is the default call screening app (Android 10+) or default dialer (older)
    val isDefaultCallerId: Boolean
        get() {
            // From Q on, this tests the call screening role and not the dialer role, so an app
            // holding only the dialer role reads as false; a null RoleManager also gives false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = context.getSystemService(RoleManager::class.java)
                roleManager?.isRoleHeld(RoleManager.ROLE_CALL_SCREENING) == true
            } else {
                val telecomManager =
                    context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                // Check if your package is the current default dialer
                context.packageName == telecomManager.defaultDialerPackage
            }
        }

    // Answers the ringing call if your app is the default caller id, then opens the in-call UI
    fun acceptCall(): Boolean {
        return if (isDefaultCallerId) {
            var accepted = false
            try {
                // Below O, or when ANSWER_PHONE_CALLS is denied, nothing is answered, yet the
                // in-call UI still opens and the result stays false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        telecomManager.acceptRingingCall()
                        accepted = true
                        Log.d("CallHandler", "Accepted call programmatically.")
                    }
                }
                // Runs whether or not the call was answered; since openInCallUI catches its own
                // errors, the result depends only on whether acceptRingingCall returned.
                openInCallUI()
                accepted
            } catch (e: Exception) {
                Log.e("CallHandler", "Failed to answer call", e)
                accepted
            }
        } else {
            openInCallUI()
            false
        }
    }

    // Ends the call through the hidden endCall() method if your app is the default caller id
    fun declineCall(): Boolean {
        return if (isDefaultCallerId) {
            try {
                // getMethod resolves only public methods; an absent method raises
                // NoSuchMethodException, and a failure inside the call arrives wrapped in
                // InvocationTargetException, both ending in the catch with false.
                val method = telecomManager::class.java.getMethod("endCall")
                method.invoke(telecomManager)
                Log.d("CallHandler", "Call declined programmatically.")
                true
            } catch (e: Exception) {
                Log.e("CallHandler", "Failed to end call", e)
                false
            }
        } else {
            openInCallUI()
            false
        }
    }

    // Opens the system's in-call UI
    private fun openInCallUI() {
        try {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                telecomManager.showInCallScreen(true)
            } else {
                val intent = Intent(Intent.ACTION_CALL_BUTTON).apply {
                    // The new-task flag is required because the context may not be an Activity,
                    // and starting an activity from a non-activity context without it throws.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
                Log.d("CallHandler", "Opened default in-call UI.")
            }

        } catch (e: Exception) {
            Log.e("CallHandler", "Failed to open in-call UI", e)
        }
    }
}
