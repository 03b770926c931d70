/*
 * Builds the reminder-deletion use case, wiring in a logger and the get and update preferences use
 * cases taken from the Koin scope passed to invoke.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultDeleteReminderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the same Scope and ParametersHolder pair that a Koin definition lambda receives, so an
 * instance fits where such a function type is expected.
 */
class ACDefaultDeleteReminderUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ACDefaultDeleteReminderUseCase(
            logger = scope.get<ACLogger>(),
            getPreferencesUseCase = scope.get<ACGetPreferencesUseCase>(),
            updatePreferencesUseCase = scope.get<ACUpdatePreferencesUseCase>()
        )
    }
}
