/*
 * Implements UpdatePreferencesUseCase by writing each setting straight into PreferencesDataSource
 * under its own key, with no caching or validation in between. Flag setters go through putBoolean,
 * and selection setters go through putString, storing a string form of the value or an empty
 * string when the argument is null. Each method is a single write that reads nothing back, so the
 * calls share no state beyond the data source and can be made in any order.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme

/**
 * Holds only the injected data source, so persistence, threading and failure behavior come from
 * PreferencesDataSource.putBoolean and putString, not from this class.
 */
class LocalUpdatePreferencesUseCase(private val preferencesDataSource: PreferencesDataSource) :
    UpdatePreferencesUseCase {

    override fun updateIsFirstOpen(isFirstOpen: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.IS_FIRST_OPEN,
                value = isFirstOpen
            )
    }

    /**
     * This writes to Key.IS_FIRST_INIT, not to a key named after launch, so code that reads this
     * flag must use IS_FIRST_INIT.
     */
    override fun updateIsFirstLaunch(isFirstLaunch: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.IS_FIRST_INIT,
                value = isFirstLaunch
            )
    }

    override fun updateIsOnboardingDone(isOnboardingDone: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.IS_ONBOARDING_DONE,
                value = isOnboardingDone
            )
    }

    override fun updateIsPrivacyPolicyAccepted(isAccepted: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.IS_POLICY_PRIVACY_ACCEPTED,
                value = isAccepted
            )
    }

    override fun updateCmpAccept(isAccepted: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.IS_CMP_ACCEPT,
                value = isAccepted
            )
    }

    override fun updateIsAppConsentShown(isShow: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.APP_CONSENT_SHOWN,
                value = isShow
            )
    }

    override fun updateIsSetAsDefaultShown(isShow: Boolean) {
        preferencesDataSource
            .putBoolean(
                key = PreferencesDataSource.Key.SET_AS_DEFAULT_SHOWN,
                value = isShow
            )
    }

    /**
     * A null account source is stored as an empty string rather than skipped, so this write
     * happens on every call.
     */
    override fun updateSelectedAccountSource(selectedAccountSource: AccountSource?) {
        preferencesDataSource.putString(
            key = PreferencesDataSource.Key.SELECTED_ACCOUNT_SOURCE,
            value = selectedAccountSource?.name ?: ""
        )
    }

    /**
     * Language is stored by its isoCode, while the other selection setters store the value's name.
     */
    override fun updateSelectedLanguage(selectedLanguage: Language?) {
        preferencesDataSource.putString(
            key = PreferencesDataSource.Key.SELECTED_LANGUAGE,
            value = selectedLanguage?.isoCode ?: ""
        )
    }

    override fun updateSelectedThemeApp(selectedThemeApp: SelectTheme?) {
        preferencesDataSource.putString(
            key = PreferencesDataSource.Key.SELECTED_THEME_APP,
            value = selectedThemeApp?.name ?: ""
        )
    }

    override fun updateContactsSortBy(sortBy: ContactsSortCriteria?) {
        preferencesDataSource.putString(
            key = PreferencesDataSource.Key.CONTACTS_SORTED_BY,
            value = sortBy?.name ?: ""
        )
    }

    override fun updateContactNameOrder(orderBy: ContactNameOrderCriteria?) {
        preferencesDataSource.putString(
            key = PreferencesDataSource.Key.CONTACT_NAME_ORDERED_BY,
            value = orderBy?.name ?: ""
        )
    }

    /**
     * This is the same single boolean write as the update methods, under Key.THEME_UNLOCKED.
     */
    override fun setThemeUnlocked(isUnlocked: Boolean) {
        preferencesDataSource.putBoolean(
            key = PreferencesDataSource.Key.THEME_UNLOCKED,
            value = isUnlocked
        )
    }

}
