/*
 * Builds the reminder-creation use case from three dependencies resolved out of the Koin scope: a
 * logger plus the use cases that read and write preferences.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultCreateReminderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACDefaultCreateReminderUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each call constructs a new object; if the scope lacks any of the three bindings, Koin's
        // get throws and nothing is built.
        return ACDefaultCreateReminderUseCase(
            logger = scope.get<ACLogger>(),
            getPreferencesUseCase = scope.get<ACGetPreferencesUseCase>(),
            updatePreferencesUseCase = scope.get<ACUpdatePreferencesUseCase>()
        )
    }
}
