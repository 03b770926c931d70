/*
 * Produces a LocalMoreOptionsUseCase whose single dependency, GetContactsUseCase, is resolved from
 * the Koin scope, so the contacts use case and its own dependencies are built first.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LocalMoreOptionsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalMoreOptionsUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalMoreOptionsUseCase {
        return LocalMoreOptionsUseCase(
            scope.get(GetContactsUseCase::class, null, null)
        )
    }
}
