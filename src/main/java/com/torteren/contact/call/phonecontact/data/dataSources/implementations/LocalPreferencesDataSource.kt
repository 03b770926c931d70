/*
 * Stores and reads string and boolean preferences in SharedPreferences. Each Key's value is the
 * stored name, and a failure is logged instead of thrown.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource.Key
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalPreferencesDataSource(private val sharedPreferences: SharedPreferences) : PreferencesDataSource {

    override fun putString(key: Key, value: String?) {
        try {
            // The androidx edit block applies the change asynchronously by default; a null value
            // removes the key.
            sharedPreferences.edit {
                putString(key.value, value)
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error putString preferences: ${e.printStackTrace()}")
        }
    }

    override fun getString(key: Key): String? {
        try {
            // Returns null both for a missing key and when the read throws, for example when the
            // value stored under that name is not a string.
            return sharedPreferences.getString(key.value, null)
        } catch (e: Exception) {
            Log.e(getTagName(), "Error getString preferences: ${e.printStackTrace()}")
        }

        return null
    }

    override fun putBoolean(key: Key, value: Boolean) {
        try {
            sharedPreferences.edit {
                putBoolean(key.value, value)
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error putBoolean preferences: ${e.printStackTrace()}")
        }
    }

    override fun getBoolean(key: Key, defaultValue: Boolean): Boolean {
        try {
            // A missing key gives defaultValue.
            return sharedPreferences.getBoolean(key.value, defaultValue)
        } catch (e: Exception) {
            Log.e(getTagName(), "Error getBoolean preferences: ${e.printStackTrace()}")
        }

        return false
    }

}
