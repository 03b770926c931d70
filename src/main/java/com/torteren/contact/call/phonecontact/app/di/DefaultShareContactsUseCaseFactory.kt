/*
 * Supplies Koin with a DefaultShareContactsUseCase that depends on the CreateVCardContactsUseCase
 * interface. Whatever implementation the scope binds to that type is what gets injected.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.CreateVCardContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultShareContactsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultShareContactsUseCaseFactory : Function2<Scope, ParametersHolder, DefaultShareContactsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultShareContactsUseCase {
        // Parameters are ignored; only what the scope resolves matters.
        return DefaultShareContactsUseCase(
            createVCardContactsUseCase = scope.get(clazz = CreateVCardContactsUseCase::class)
        )
    }
}
