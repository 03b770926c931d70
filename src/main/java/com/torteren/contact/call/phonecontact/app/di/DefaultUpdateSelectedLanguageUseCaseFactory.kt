/*
 * Supplies Koin with a DefaultUpdateSelectedLanguageUseCase, combining the preferences-updating
 * use case with the languages repository. Both are resolved by class from the calling scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateSelectedLanguageUseCaseFactory : Function2<Scope, ParametersHolder, DefaultUpdateSelectedLanguageUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateSelectedLanguageUseCase {
        // A missing definition for either type makes Koin fail this construction; the parameters
        // holder plays no part.
        return DefaultUpdateSelectedLanguageUseCase(
            updatePreferencesUseCase = scope.get(clazz = UpdatePreferencesUseCase::class),
            languagesRepository = scope.get(clazz = LanguagesRepository::class)
        )
    }
}
