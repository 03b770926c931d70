/*
 * Keeps a small call log as one JSON map in private SharedPreferences, with one entry per
 * lowercased "source_numberOrName" key, so a later call for the same pair replaces the earlier
 * one. Every write is read-modify-write: getAll parses the whole map, one entry is set, and
 * saveAll serialises the whole map back. getAllAsList returns entries newest timestamp first, and
 * getByKey lowercases its argument so it matches keys built by getKey.
 */
package com.milavia.aftercall.commons.calllog

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object ACCallLogUtils {

    private const val PREF_NAME = "voip_call_log"
    private const val KEY_CALLS = "last_calls"

    private val gson = Gson()

    /**
     * Builds the map key, e.g. source "system" and numberOrName "+123" give "system_+123";
     * lowercasing makes keys that differ only in case collide.
     */
    private fun getKey(entry: ACSimpleCallLog): String {
        return "${entry.source}_${entry.numberOrName}".lowercase()
    }

    fun addOrUpdate(context: Context, entry: ACSimpleCallLog): ACSimpleCallLog {
        val logs = getAll(context).toMutableMap()
        val key = getKey(entry)
        logs[key] = entry
        saveAll(context, logs)
        return entry
    }

    fun getAll(context: Context): Map<String, ACSimpleCallLog> {
        // A missing preference falls back to "{}", so a first read yields an empty map rather than
        // failing.
        val json = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_CALLS, "{}") ?: ("{}")
        val type: Type = object : TypeToken<Map<String, ACSimpleCallLog>>() {}.type
        return gson.fromJson(json, type)
    }

    fun getAllAsList(context: Context): List<ACSimpleCallLog> {
        return getAll(context).values.sortedByDescending { it.timestamp }
    }

    private fun saveAll(context: Context, logs: Map<String, ACSimpleCallLog>) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CALLS, gson.toJson(logs))
            .apply()
    }

    fun getByKey(context: Context, key: String): ACSimpleCallLog? {
        return getAll(context)[key.lowercase()]
    }
}
