/*
 * Tracks the app's Android permission state and asks the system for the permissions it needs. At
 * construction the class builds a version-dependent list of required permissions, which
 * `requestPermissions` hands to a caller-owned launcher; the grant properties then check live
 * permission state, some also requiring that the app is an enabled notification listener. A
 * session map snapshots grant state: `newSession` refreshes it, `isPermissionGrantedInSession`
 * compares fresh results against it, and `setPermissionGrantedInSession` writes results back, so
 * callers should compare before storing.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_O
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_O_TO_VERSION_MINOR_Q
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_S_TO_VERSION_MINOR_TIRAMISU
import com.torteren.contact.call.phonecontact.presentation.commons.utils.FROM_VERSION_TIRAMISU
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class DefaultPermissionsCoordinator(private val context: Context): PermissionsCoordinator {
    private var permissionsGranted: Boolean = false
    /**
     * Grant snapshot keyed by permission name, plus the custom key
     * "notification_access_permission" for listener access. The map must be initialized before the
     * `init` block below, which adds entries to it. Kotlin runs initializers and `init` blocks in
     * source order, so moving `init` above this line would leave the map null.
     */
    private var sessionPermissions: MutableMap<String, Boolean> = mutableMapOf(
        Manifest.permission.INTERNET to isPermissionGranted(Manifest.permission.INTERNET),
        Manifest.permission.READ_CONTACTS to isPermissionGranted(Manifest.permission.READ_CONTACTS),
        Manifest.permission.WRITE_CONTACTS to isPermissionGranted(Manifest.permission.WRITE_CONTACTS),
        Manifest.permission.READ_CALL_LOG to isPermissionGranted(Manifest.permission.READ_CALL_LOG),
        Manifest.permission.GET_ACCOUNTS to isPermissionGranted(Manifest.permission.GET_ACCOUNTS),
        Manifest.permission.READ_SYNC_SETTINGS to isPermissionGranted(Manifest.permission.READ_SYNC_SETTINGS),
        Manifest.permission.CALL_PHONE to isPermissionGranted(Manifest.permission.CALL_PHONE),
        Manifest.permission.READ_EXTERNAL_STORAGE to isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE),
        Manifest.permission.WRITE_EXTERNAL_STORAGE to isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "notification_access_permission" to isNotificationAccessPermissionGranted(context)
    )
    /**
     * Permissions reported as granted without a runtime request; `init` adds MANAGE_OWN_CALLS when
     * FROM_VERSION_O holds.
     */
    override val autoGrantedPermissions: MutableMap<String, Boolean> = mutableMapOf(
        Manifest.permission.INTERNET to true,
        Manifest.permission.ACCESS_NETWORK_STATE to true,
        Manifest.permission.WAKE_LOCK to true,
        Manifest.permission.RECEIVE_BOOT_COMPLETED to true,
        Manifest.permission.GET_ACCOUNTS to true,
        Manifest.permission.READ_SYNC_SETTINGS to true,
    )


    /**
     * Adds snapshot entries for permissions that only exist on newer platform levels, so older
     * devices never query unknown names.
     */
    init {
        if (FROM_VERSION_O) {
            sessionPermissions.putAll(
                mapOf(
                    Manifest.permission.READ_PHONE_NUMBERS to isPermissionGranted(Manifest.permission.READ_PHONE_NUMBERS),
                    Manifest.permission.ANSWER_PHONE_CALLS to isPermissionGranted(Manifest.permission.ANSWER_PHONE_CALLS),
                    Manifest.permission.MANAGE_OWN_CALLS to isPermissionGranted(Manifest.permission.MANAGE_OWN_CALLS)
                )
            )
            autoGrantedPermissions[Manifest.permission.MANAGE_OWN_CALLS] = true
        }

        if (FROM_VERSION_TIRAMISU) {
            sessionPermissions.putAll(
                mapOf(
                    Manifest.permission.READ_MEDIA_IMAGES to isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES),
                    Manifest.permission.POST_NOTIFICATIONS to isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
                )
            )
        }
    }

    /**
     * Starts from four call-log and contact permissions, then appends the extras for the running
     * version. Example: when both the Q and S range flags are true, the list holds 4 + 3 +
     * READ_PHONE_NUMBERS = 8 entries.
     */
    private val requiredPermissions: MutableList<String> = mutableListOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    ).also {

        // `when` takes the first true branch only; if no version flag matches, nothing is
        // appended.
        val permission: List<String> = when {
            FROM_VERSION_O_TO_VERSION_MINOR_Q -> listOf(
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
           )
            FROM_VERSION_Q_TO_VERSION_MINOR_TIRAMISU -> {
               mutableListOf<String>(
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ).apply {
                   if (FROM_VERSION_S_TO_VERSION_MINOR_TIRAMISU) {
                       this.add(Manifest.permission.READ_PHONE_NUMBERS)
                   }
                }
            }
            FROM_VERSION_TIRAMISU -> listOf(
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_MEDIA_IMAGES
            )
            else -> emptyList()
        }
        it.addAll(permission)
    }

    /**
     * `all` over an empty list is true, so while this stays empty,
     * `areRequiredCallPermissionsGranted` reduces to the notification-listener check.
     */
    private val requiredCallPermissions: MutableList<String> = mutableListOf()


    /**
     * Grant results arrive through the launcher's own callback, not here; `permissionsGranted` is
     * set only when there is nothing to request.
     */
    override fun requestPermissions(requestPermissionLauncher: ActivityResultLauncher<Array<String>>) {
        try {
            if (requiredPermissions.isNotEmpty()) {
                requestPermissionLauncher.launch(requiredPermissions.toTypedArray())
            } else {
                permissionsGranted = true
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error requestPermissions ${e.printStackTrace()}")
        }
    }

    /**
     * Re-queries every key already in the snapshot, keeping the same key set. The notification key
     * is not a real permission name, so its value is then overwritten from the listener check.
     */
    override fun newSession() {
        sessionPermissions = sessionPermissions.mapValues { isPermissionGranted(it.key) }.toMutableMap().also {
            it["notification_access_permission"] = isNotificationAccessPermissionGranted(context)
        }
    }

    // True for each given permission that is granted now but was not granted earlier in this session
    override fun isPermissionGrantedInSession(permissions: Map<String, Boolean>): MutableMap<String, Boolean> {
        // A key missing from the snapshot counts as not granted. Example: snapshot
        // READ_CONTACTS=false, input true gives true; snapshot true, input true gives false; input
        // false always gives false.
        return permissions.mapValues {
            !(sessionPermissions[it.key] ?: false) && it.value
        }.toMutableMap()
    }

    /**
     * Merges results into the snapshot. Calling this before `isPermissionGrantedInSession` for the
     * same results would make them read as already granted.
     */
    override fun setPermissionGrantedInSession(permissions: Map<String, Boolean>) {
        sessionPermissions.putAll(permissions)
    }

    /**
     * Reads live state rather than the snapshot. It is true only when every required permission is
     * granted and listener access is enabled; any exception yields false.
     */
    override val areRequiredPermissionsGranted: Boolean
        get() {
            return try {
                requiredPermissions.all {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                } && isNotificationAccessPermissionGranted(context)
            } catch (e: Exception) {
                Log.e(getTagName(), "Error getting areRequiredPermissionsGranted ${e.printStackTrace()}")
                return false
            }
        }

    override val areRequiredCallPermissionsGranted: Boolean
        get() {
            return try {
                requiredCallPermissions.all {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                } && isNotificationAccessPermissionGranted(context)
            } catch (e: Exception) {
                Log.e(getTagName(), "Error getting areRequiredPermissionsGranted ${e.printStackTrace()}")
                return false
            }
        }

    /**
     * Checks only call-log and contact read access, with no notification-listener condition.
     * Because `all` is inline, the `return false` in the catch returns from the getter itself.
     */
    override val areRequiredPermissionsForDataGranted: Boolean
        get() {
            return listOf(
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS
                ).all {
                    try {
                        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                    } catch (e: Exception) {
                        Log.e(getTagName(), "Error getting areRequiredPermissionsForDataGranted ${e.printStackTrace()}")
                        return false
                    }
                }
        }

    /**
     * Listener access is considered granted when this package appears among the enabled
     * notification listener packages.
     */
    private fun isNotificationAccessPermissionGranted(context: Context): Boolean {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
    }

    /**
     * Called from the property initializers above; this is valid because `context` is a
     * constructor property and is assigned before them.
     */
    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
