/*
 * Supplies Koin with a DefaultLanguagesUseCase, wired to the languages repository and the
 * preferences-reading use case, both looked up by class in the given scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.LanguagesRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder lets an instance serve directly as a Koin
 * definition; runtime parameters go unused.
 */
class DefaultLanguagesUseCaseFactory : Function2<Scope, ParametersHolder, DefaultLanguagesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultLanguagesUseCase {
        return DefaultLanguagesUseCase(
            repository = scope.get(clazz = LanguagesRepository::class),
            getPreferencesUseCase = scope.get(clazz = GetPreferencesUseCase::class)
        )
    }
}
