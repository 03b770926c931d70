/*
 * Implements GetPreferencesUseCase by reading each preference from PreferencesDataSource on every
 * property access, with no caching, so a value stored elsewhere shows on the next read. Boolean
 * properties call getBoolean, either with an explicit default or with the data source's own
 * default. String properties call getString and stay nullable.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource.Key

class LocalGetPreferencesUseCase(private val preferencesDataSource: PreferencesDataSource) :
    GetPreferencesUseCase {

    /**
     * Defaults to true, so a fresh install with no stored value counts as a first open;
     * isFirstLaunch does the same, using the IS_FIRST_INIT key.
     */
    override val isFirstOpen: Boolean
        get() = preferencesDataSource.getBoolean(Key.IS_FIRST_OPEN, true)

    override val isFirstLaunch: Boolean
        get() = preferencesDataSource.getBoolean(Key.IS_FIRST_INIT, true)

    override val isOnboardingDone: Boolean
        get() = preferencesDataSource.getBoolean(Key.IS_ONBOARDING_DONE, false)


    override val isPolicyPrivacyAccepted: Boolean
        get() = preferencesDataSource.getBoolean(Key.IS_POLICY_PRIVACY_ACCEPTED, false)

    /**
     * No default is passed here, so a missing key yields getBoolean's own default; the same
     * applies to SET_AS_DEFAULT_SHOWN and IS_CMP_ACCEPT.
     */
    override val isConsentWasShown: Boolean
        get() = preferencesDataSource.getBoolean(Key.APP_CONSENT_SHOWN)

    override val isSetAsDefaultWasShown: Boolean
        get() = preferencesDataSource.getBoolean(Key.SET_AS_DEFAULT_SHOWN)


    override val selectedAccountSource: String?
        get() = preferencesDataSource.getString(Key.SELECTED_ACCOUNT_SOURCE)

    override val selectedLanguage: String?
        get() = preferencesDataSource.getString(Key.SELECTED_LANGUAGE)

    override val selectedThemApp: String?
        get() = preferencesDataSource.getString(Key.SELECTED_THEME_APP)

    override val selectedContactsSortedBy: String?
        get() = preferencesDataSource.getString(Key.CONTACTS_SORTED_BY)

    override val selectedContactNameOrderedBy: String?
        get() = preferencesDataSource.getString(Key.CONTACT_NAME_ORDERED_BY)

    override val isCmpAccept: Boolean
        get() = preferencesDataSource.getBoolean(Key.IS_CMP_ACCEPT)

    override val isThemeUnlocked: Boolean
        get() = preferencesDataSource.getBoolean(Key.THEME_UNLOCKED, false)
}
