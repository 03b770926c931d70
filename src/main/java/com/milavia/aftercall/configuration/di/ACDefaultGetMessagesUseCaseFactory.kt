/*
 * Builds the messages use case over a messages repository taken from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.domain.repositories.ACMessagesRepository
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetMessagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACDefaultGetMessagesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // A missing ACMessagesRepository binding makes Koin's get throw before the use case is
        // constructed.
        return ACDefaultGetMessagesUseCase(
            repository = scope.get<ACMessagesRepository>()
        )
    }
}
