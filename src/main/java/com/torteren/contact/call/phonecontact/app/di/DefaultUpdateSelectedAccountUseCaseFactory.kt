/*
 * Supplies Koin with a DefaultUpdateSelectedAccountUseCase, composed from two other use cases
 * resolved by class in the scope: one updates preferences and one updates all cached data.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateSelectedAccountUseCaseFactory : Function2<Scope, ParametersHolder, DefaultUpdateSelectedAccountUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateSelectedAccountUseCase {
        // The two use cases are resolved from whatever bindings the scope holds for these
        // interface types; parameters are ignored.
        return DefaultUpdateSelectedAccountUseCase(
            updatePreferencesUseCase = scope.get(clazz = UpdatePreferencesUseCase::class),
            updateAllCacheDataUseCase = scope.get(clazz = UpdateAllCacheDataUseCase::class)
        )
    }
}
