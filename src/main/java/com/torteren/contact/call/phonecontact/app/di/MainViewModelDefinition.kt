/*
 * Builds a MainViewModel that reads preferences through the GetPreferencesUseCase resolved from a
 * Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.main.MainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements the Koin definition function type, Scope and parameters in, ViewModel out.
 */
class MainViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * scope.get throws if GetPreferencesUseCase has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = MainViewModel(
            getPreferencesUseCase = scope.get<GetPreferencesUseCase>()
    )
}
