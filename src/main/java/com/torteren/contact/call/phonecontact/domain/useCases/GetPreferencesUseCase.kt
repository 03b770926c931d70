/*
 * Contract for synchronous reads of stored preferences. Boolean flags cover launch, onboarding,
 * consent, default-app prompt and theme state. Nullable strings hold the selected account,
 * language, theme and contact ordering.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

interface GetPreferencesUseCase {

    val isFirstOpen: Boolean

    val isFirstLaunch: Boolean

    val isOnboardingDone: Boolean

    val isPolicyPrivacyAccepted: Boolean

    val isConsentWasShown: Boolean

    val isSetAsDefaultWasShown: Boolean

    val selectedAccountSource: String?

    val selectedLanguage: String?

    val selectedThemApp: String?

    val selectedContactsSortedBy: String?

    val selectedContactNameOrderedBy: String?

    val isCmpAccept: Boolean

    val isThemeUnlocked: Boolean
}
