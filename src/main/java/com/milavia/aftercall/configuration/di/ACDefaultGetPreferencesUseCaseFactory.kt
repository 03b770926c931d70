/*
 * Builds the preferences-reading use case from a logger and a preferences data source, both
 * resolved from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACDefaultGetPreferencesUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // It takes the data source directly, whereas the reminder factories request
        // ACGetPreferencesUseCase from the scope rather than any data source.
        return ACDefaultGetPreferencesUseCase(
            logger = scope.get<ACLogger>(),
            preferencesDataSource = scope.get<ACPreferencesDataSource>()
        )
    }
}
