/*
 * Declares get and put operations for string, boolean and long preferences, each addressed by a
 * Key.
 */
package com.milavia.aftercall.data.dataSources

interface ACPreferencesDataSource {
    fun putString(key: Key, value: String)
    fun getString(key: Key): String?
    fun putBoolean(key: Key, value: Boolean)
    /**
     * Only getBoolean takes a caller default, which is false unless given.
     */
    fun getBoolean(key: Key, defaultValue: Boolean = false): Boolean
    fun getLong(key: Key): Long
    fun putLong(key: Key, value: Long)

    /**
     * Each constant stores under its value, which can differ from its name; for example
     * FIRST_OPEN_TIME uses PREF_FIRST_AC_OPEN.
     */
    enum class Key(val value: String) {
        IS_SHOW_AFTER_CALL_GRANTED("IS_SHOW_AFTER_CALL_GRANTED"),
        FIRST_OPEN_TIME("PREF_FIRST_AC_OPEN"),
        IS_FIRST_OPEN_AFTER_7_DAYS("PREF_FIRST_AC_OPEN_7"),
        IS_FIRST_OPEN_AFTER_14_DAYS("PREF_FIRST_AC_OPEN_14"),
        IS_FIRST_OPEN_AFTER_30_DAYS("PREF_FIRST_AC_OPEN_30"),
        REMINDERS("AC_REMINDERS"),
        SESSION_CONFIGURATION("AC_SESSION_CONFIGURATION"),
        LOGGER_LEVEL("AC_LOGGER_LEVEL"),
        PHONE_NUMBER("AC_PHONE_NUMBER"),
    }
}
