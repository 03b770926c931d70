/*
 * Gathers language and preference use cases, plus an ads consent coordinator and an ads
 * configuration, from the Koin scope. It then constructs LanguageSelectorViewModel with them in
 * positional order. The ParametersHolder goes unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.languageSelector.LanguageSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LanguageSelectorViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val getLanguagesUseCase = scope.get<GetLanguagesUseCase>()
        val updateSelectedLanguageUseCase = scope.get<UpdateSelectedLanguageUseCase>()
        // SplashViewModelFactory resolves the same preference and language use case types, so
        // whether the two screens share instances follows from how those types are defined in the
        // modules.
        val getPreferencesUseCase = scope.get<GetPreferencesUseCase>()
        val updatePreferencesUseCase = scope.get<UpdatePreferencesUseCase>()
        val adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>()
        val contactAdsConfig = scope.get<ContactAdsConfiguration>()
        // All six argument types differ, so a reordering mistake fails at compile time rather than
        // silently wiring the wrong dependency.
        return LanguageSelectorViewModel(
            getLanguagesUseCase,
            updateSelectedLanguageUseCase,
            getPreferencesUseCase,
            updatePreferencesUseCase,
            adsConsentManagerCoordinator,
            contactAdsConfig
        )
    }
}
