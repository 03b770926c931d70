/*
 * Builds the preferences-writing use case from a logger and the preferences data source, both
 * looked up in the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultUpdatePreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACDefaultUpdatePreferencesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Mirrors the get-preferences factory, so both preference use cases resolve their data
        // source through the same ACPreferencesDataSource type.
        return ACDefaultUpdatePreferencesUseCase(
            logger = scope.get<ACLogger>(),
            preferencesDataSource = scope.get<ACPreferencesDataSource>()
        )
    }
}
