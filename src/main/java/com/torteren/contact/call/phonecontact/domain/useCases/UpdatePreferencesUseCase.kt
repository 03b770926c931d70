/*
 * Contract of synchronous, non-suspending setters for app preferences, implemented in this
 * document by LocalUpdatePreferencesUseCase. The seven flag setters and setThemeUnlocked take a
 * non-null Boolean, and the five selection setters take nullable values, which the local
 * implementation stores as an empty string when null.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme

interface UpdatePreferencesUseCase {
    fun updateIsFirstOpen(isFirstOpen: Boolean)
    fun updateIsFirstLaunch(isFirstLaunch: Boolean)
    fun updateIsOnboardingDone(isOnboardingDone: Boolean)
    fun updateIsPrivacyPolicyAccepted(isAccepted: Boolean)
    fun updateCmpAccept(isAccepted: Boolean)
    fun updateIsAppConsentShown(isShow: Boolean)
    fun updateIsSetAsDefaultShown(isShow: Boolean)
    fun updateSelectedAccountSource(selectedAccountSource: AccountSource?)
    fun updateSelectedLanguage(selectedLanguage: Language?)
    fun updateSelectedThemeApp(selectedThemeApp: SelectTheme?)
    /**
     * These nullable criteria setters overlap UpdateContactsCriteriaUseCase, whose versions
     * require non-null values.
     */
    fun updateContactsSortBy(sortBy: ContactsSortCriteria?)
    fun updateContactNameOrder(orderBy: ContactNameOrderCriteria?)
    fun setThemeUnlocked(isUnlocked: Boolean)
}
