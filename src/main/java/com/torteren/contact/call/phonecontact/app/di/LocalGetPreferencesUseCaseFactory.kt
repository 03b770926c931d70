/*
 * Builds LocalGetPreferencesUseCase directly on the data-layer PreferencesDataSource, resolved
 * from the Koin scope without a qualifier; LocalUpdatePreferencesUseCaseFactory resolves the same
 * data source type.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.domain.useCases.LocalGetPreferencesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalGetPreferencesUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalGetPreferencesUseCase {
        return LocalGetPreferencesUseCase(
            scope.get(PreferencesDataSource::class, null, null)
        )
    }
}
