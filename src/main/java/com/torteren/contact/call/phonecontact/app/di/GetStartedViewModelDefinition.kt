/*
 * Builds a GetStartedViewModel from a preferences update use case and the ads configuration, both
 * taken from a Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.getStarted.GetStartedViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition as a class: Scope and ParametersHolder in, ViewModel out.
 */
class GetStartedViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The two lookups run in argument order, and scope.get throws if either type lacks a
     * definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = GetStartedViewModel(
            updatePreferencesUseCase = scope.get<UpdatePreferencesUseCase>(),
            adsConfiguration = scope.get<ContactAdsConfiguration>()
    )
}
