/*
 * Deletes a leftover database and a shared-preferences file, but only on first launch as reported
 * by the preferences use case. Each deletion has its own try block, so a failure to remove the
 * database still lets the preferences removal run, and the outer catch covers an error while
 * reading the flag. Errors are only logged as warnings; nothing is returned.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import android.util.Log
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class DefaultClearPreviousVersionDataUseCase(
    private val context: Context,
    private val getPreferencesUseCase: GetPreferencesUseCase
) : ClearPreviousVersionDataUseCase {

    override fun invoke() {
        try {
            // Runs only while the first-launch flag is set; this class never clears that flag
            // itself.
            if (getPreferencesUseCase.isFirstLaunch) {
                removeOldDatabase()
                removeOldPreferences()
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error deleting old preferences and database $e")
        }
    }

    private fun removeOldDatabase() {
        try {
            context.deleteDatabase(KEY_OLD_DATABASE)
        } catch (e: Exception) {
            Log.w(getTagName(), "Error deleting old database $e")
        }
    }

    private fun removeOldPreferences() {
        try {
            context.deleteSharedPreferences(KEY_OLD_PREFERENCES)
        } catch (e: Exception) {
            Log.w(getTagName(), "Error deleting old preferences $e")
        }
    }

    companion object {
        private const val KEY_OLD_DATABASE = "ContactDb.db"
        private const val KEY_OLD_PREFERENCES = "APP_PREF"
    }
}
