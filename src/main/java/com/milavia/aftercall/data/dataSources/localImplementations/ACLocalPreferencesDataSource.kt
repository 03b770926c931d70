/*
 * Wraps Android SharedPreferences behind the ACPreferencesDataSource contract, storing each value
 * under the string carried by its Key. Each read or write failure becomes a logged warning instead
 * of an exception, so callers get a fallback value rather than an error. Writes go through the
 * core-ktx edit block, which applies changes without blocking, while reads come straight from the
 * preferences object.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import android.content.SharedPreferences
import androidx.core.content.edit
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ACLocalPreferencesDataSource(
    private val sharedPreferences: SharedPreferences
) : ACPreferencesDataSource, KoinComponent {

    /**
     * Resolved lazily through Koin, so the logger is only looked up the first time a failure has
     * to be reported.
     */
    private val logger: ACLogger by inject()

    override fun putString(key: ACPreferencesDataSource.Key, value: String) {
        try {
            sharedPreferences.edit {
                putString(key.value, value)
            }
        } catch (e: Exception) {
            logger.logWarning("error put String preference: $e", getTagName())
        }
    }

    override fun getString(key: ACPreferencesDataSource.Key): String? {
        return try {
            // A missing key yields null, the same as a failed read.
            sharedPreferences.getString(key.value, null)
        } catch (e: Exception) {
            logger.logWarning("error get String preference: $e", getTagName())
            null
        }
    }

    override fun putBoolean(key: ACPreferencesDataSource.Key, value: Boolean) {
        try {
            sharedPreferences.edit {
                putBoolean(key.value, value)
            }
        } catch (e: Exception) {
            logger.logWarning("error put Boolean preference: $e", getTagName())
        }
    }

    override fun getBoolean(key: ACPreferencesDataSource.Key, defaultValue: Boolean): Boolean {
        return try {
            sharedPreferences.getBoolean(key.value, defaultValue)
        } catch (e: Exception) {
            logger.logWarning("error get Boolean preference: $e", getTagName())
            // A failed read gives false whatever defaultValue was passed.
            false
        }
    }

    override fun putLong(key: ACPreferencesDataSource.Key, value: Long) {
        try {
            sharedPreferences.edit {
                putLong(key.value, value)
            }
        } catch (e: Exception) {
            logger.logWarning("error put Long preference: $e", getTagName())
        }
    }

    override fun getLong(key: ACPreferencesDataSource.Key): Long {
        return try {
            // A missing key, a stored 0 and a failed read all come back as 0.
            sharedPreferences.getLong(key.value, 0)
        } catch (e: Exception) {
            logger.logWarning("error get Long preference: $e", getTagName())
            0
        }
    }
}
