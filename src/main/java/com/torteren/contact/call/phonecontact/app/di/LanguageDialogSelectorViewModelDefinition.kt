/*
 * Builds the view model behind the language selection dialog, giving it the languages use case
 * found in a Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.presentation.settings.language.LanguageDialogSelectorViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition as a class: Scope and parameters in, ViewModel out.
 */
class LanguageDialogSelectorViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * If GetLanguagesUseCase has no definition in the scope, scope.get throws here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LanguageDialogSelectorViewModel(
            getLanguagesUseCase = scope.get<GetLanguagesUseCase>()
    )
}
