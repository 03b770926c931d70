/*
 * Builds the SettingsPreferencesViewModel from ten lookups in a Koin scope. They cover reading and
 * updating preferences, accounts, languages, contact criteria and the selected account and
 * language, plus the ads consent coordinator. Every dependency is passed to the constructor by
 * name, and each call yields a new view model.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.settings.SettingsPreferencesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the Koin definition shape: a Scope and a ParametersHolder in, a ViewModel out. Kotlin
 * evaluates the named arguments in the order written, so the lookups run from
 * updatePreferencesUseCase down to updateSelectedAccountUseCase. That order differs from the
 * constructor's parameter names only in layout and has no effect on which instances are chosen. If
 * any of the ten types has no definition, scope.get throws at that point, and the lookups after it
 * never run.
 */
class SettingsPreferencesViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * GetAccountsUseCase is looked up twice, for getAccountsUseCase and accountsUseCase.
     * Whether both get one shared instance depends on how that type is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SettingsPreferencesViewModel(
            updatePreferencesUseCase = scope.get<UpdatePreferencesUseCase>(),
            getAccountsUseCase = scope.get<GetAccountsUseCase>(),
            getPreferencesUseCase = scope.get<GetPreferencesUseCase>(),
            getLanguagesUseCase = scope.get<GetLanguagesUseCase>(),
            getContactsCriteriaUseCase = scope.get<GetContactsCriteriaUseCase>(),
            updateContactsCriteriaUseCase = scope.get<UpdateContactsCriteriaUseCase>(),
            adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>(),
            updateSelectedLanguageUseCase = scope.get<UpdateSelectedLanguageUseCase>(),
            accountsUseCase = scope.get<GetAccountsUseCase>(),
            updateSelectedAccountUseCase = scope.get<UpdateSelectedAccountUseCase>()
    )
}
