/*
 * Creates the LocalUpdatePreferencesUseCase from the scope's PreferencesDataSource, the same type
 * LocalGetPreferencesUseCaseFactory resolves; no qualifier or injection parameters are involved in
 * the lookup.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.domain.useCases.LocalUpdatePreferencesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalUpdatePreferencesUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalUpdatePreferencesUseCase {
        return LocalUpdatePreferencesUseCase(
            scope.get(PreferencesDataSource::class, null, null)
        )
    }
}
