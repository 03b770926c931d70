/*
 * Declares a key-value preference store for strings and booleans, addressed only through the Key
 * enum.
 */
package com.torteren.contact.call.phonecontact.data.dataSources

interface PreferencesDataSource {

    /**
     * Each value repeats its constant's name, so a constant can be renamed without losing stored
     * data as long as its string stays the same.
     */
    enum class Key(val value: String) {
        IS_FIRST_OPEN("IS_FIRST_OPEN"),
        IS_FIRST_INIT("IS_FIRST_INIT"),
        IS_ONBOARDING_DONE("IS_ONBOARDING_DONE"),
        IS_POLICY_PRIVACY_ACCEPTED("IS_POLICY_PRIVACY_ACCEPTED"),
        APP_CONSENT_SHOWN("APP_CONSENT_SHOWN"),
        SELECTED_LANGUAGE("SELECTED_LANGUAGE"),
        SET_AS_DEFAULT_SHOWN("SET_AS_DEFAULT_SHOWN"),
        SELECTED_ACCOUNT_SOURCE("SELECTED_ACCOUNT_SOURCE"),
        SELECTED_THEME_APP("SELECTED_THEME_APP"),
        THEME_UNLOCKED("THEME_UNLOCKED"),
        CONTACTS_SORTED_BY("CONTACTS_SORTED_BY"),
        CONTACT_NAME_ORDERED_BY("CONTACT_NAME_ORDERED_BY"),
        IS_CMP_ACCEPT("IS_CMP_ACCEPT");
    }

    /**
     * Returns null when nothing is stored for the key.
     */
    fun getString(key: Key): String?

    fun getBoolean(key: Key, defaultValue: Boolean = false): Boolean

    /**
     * Accepts null as a value.
     */
    fun putString(key: Key, value: String?)

    fun putBoolean(key: Key, value: Boolean)
}
