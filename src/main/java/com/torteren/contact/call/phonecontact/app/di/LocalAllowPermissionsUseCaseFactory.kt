/*
 * Turns a Koin scope into a LocalAllowPermissionsUseCase by resolving the unqualified
 * AllowPermissionsRepository binding and passing it to the constructor; the ParametersHolder Koin
 * supplies is ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.AllowPermissionsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.LocalAllowPermissionsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalAllowPermissionsUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalAllowPermissionsUseCase {
        return LocalAllowPermissionsUseCase(
            scope.get(AllowPermissionsRepository::class, null, null)
        )
    }
}
