/*
 * Assembles SplashViewModel from nine scope-resolved dependencies: preference and language use
 * cases, use cases that clear previous-version data and load initial data, an analytics object, an
 * ads configuration and an ads consent coordinator. The ParametersHolder is not consulted. Several
 * of these types are also resolved by the LanguageSelector and SetPermissions factories, so
 * whether screens share instances follows from how each type is defined in the modules.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.domain.useCases.ClearPreviousVersionDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.splash.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val getPreferencesUseCase = scope.get<GetPreferencesUseCase>()
        val updatePreferencesUseCase = scope.get<UpdatePreferencesUseCase>()
        val getLanguagesUseCase = scope.get<GetLanguagesUseCase>()
        val updateSelectedLanguageUseCase = scope.get<UpdateSelectedLanguageUseCase>()
        val clearPreviousVersionDataUseCase = scope.get<ClearPreviousVersionDataUseCase>()
        val loadInitialDataUseCase = scope.get<LoadInitialDataUseCase>()
        val analytics = scope.get<ContactsAnalytics>()
        val contactAdsConfiguration = scope.get<ContactAdsConfiguration>()
        val adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>()
        // This constructor takes contactAdsConfiguration before adsConsentManagerCoordinator, the
        // reverse of the order in the Home, LanguageSelector and PhoneCallsLog factories. The
        // arguments are positional, but their types differ, so a swap would not compile.
        return SplashViewModel(
            getPreferencesUseCase,
            updatePreferencesUseCase,
            getLanguagesUseCase,
            updateSelectedLanguageUseCase,
            clearPreviousVersionDataUseCase,
            loadInitialDataUseCase,
            analytics,
            contactAdsConfiguration,
            adsConsentManagerCoordinator
        )
    }
}
