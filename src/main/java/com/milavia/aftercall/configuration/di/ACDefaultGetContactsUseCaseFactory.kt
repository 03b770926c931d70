/*
 * Builds the contacts use case, handing it the contacts repository resolved from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.domain.repositories.ACContactsRepository
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetContactsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The return type is Any, so nothing here ties the result to an interface; the caller decides what
 * type to treat it as.
 */
class ACDefaultGetContactsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ACDefaultGetContactsUseCase(
            contactsRepository = scope.get<ACContactsRepository>()
        )
    }
}
