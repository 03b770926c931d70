/*
 * Builds the reminder-listing use case from a logger and the read and write preferences use cases,
 * all resolved from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetRemindersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACDefaultGetRemindersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // It receives the update use case as well as the get one, the same three dependencies the
        // create and delete reminder factories pass.
        return ACDefaultGetRemindersUseCase(
            logger = scope.get<ACLogger>(),
            getPreferencesUseCase = scope.get<ACGetPreferencesUseCase>(),
            updatePreferencesUseCase = scope.get<ACUpdatePreferencesUseCase>()
        )
    }
}
