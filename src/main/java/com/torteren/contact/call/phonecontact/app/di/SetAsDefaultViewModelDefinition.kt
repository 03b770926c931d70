/*
 * Builds a SetAsDefaultViewModel that gets only the preferences update use case from a Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.setAsDefault.SetAsDefaultViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements the Koin definition function type, returning a ViewModel.
 */
class SetAsDefaultViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * A single lookup, and scope.get throws if UpdatePreferencesUseCase is not defined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SetAsDefaultViewModel(
            updatePreferencesUseCase = scope.get<UpdatePreferencesUseCase>()
    )
}
