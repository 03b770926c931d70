/*
 * Wraps RoleManager to check for the call screening role and to build the system intent that
 * requests it. Both public methods act only when one of the two version flags is true, and both
 * read the role name from getRoleRequested on every use. Any exception is logged, and a fallback
 * value is used in its place.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_TIRAMISU
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class DefaultRoleCoordinator(private val context: Context) : RoleCoordinator {

    /**
     * Returns ROLE_CALL_SCREENING when either version flag holds, and an empty string otherwise or
     * on an exception.
     */
    private fun getRoleRequested(): String {
        return try {
            if (FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU || FROM_VERSION_TIRAMISU) {
                RoleManager.ROLE_CALL_SCREENING
            } else {
                ""
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error roleRequested ${e.printStackTrace()}")
            ""
        }
    }

    /**
     * The callback receives a request intent only when the role is available and not yet held, and
     * null in every other case. If an exception is thrown, the callback is never invoked at all.
     */
    override fun selectDefaultAppToCall(callback: (Intent?) -> Unit) {
        try {
            val intent = if (FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU || FROM_VERSION_TIRAMISU) {
                val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
                if (roleManager.isRoleAvailable(getRoleRequested()) && !roleManager.isRoleHeld(
                        getRoleRequested()
                    )
                ) {
                    roleManager.createRequestRoleIntent(getRoleRequested())
                } else null
            } else null

            callback(intent)
        } catch (e: Exception) {
            Log.w(getTagName(), "Error selectDefaultAppToCall overlay: ${e.printStackTrace()}")
        }
    }

    /**
     * Outside the flagged versions this reports true, so callers do not prompt. An exception
     * reports false.
     */
    override fun isDefaultCallScreeningApp(): Boolean {
        return try {
            if (FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU || FROM_VERSION_TIRAMISU) {
                val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
                roleManager.isRoleHeld(getRoleRequested())
            } else true
        } catch (e: Exception) {
            Log.w(getTagName(), "Error isDefaultCallScreeningApp overlay: ${e.printStackTrace()}")
            false
        }
    }
}
