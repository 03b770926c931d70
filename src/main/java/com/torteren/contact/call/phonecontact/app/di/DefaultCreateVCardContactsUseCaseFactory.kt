/*
 * Builds a DefaultCreateVCardContactsUseCase for Koin; it takes no dependencies from the scope and
 * ignores the passed parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.DefaultCreateVCardContactsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultCreateVCardContactsUseCaseFactory : Function2<Scope, ParametersHolder, DefaultCreateVCardContactsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultCreateVCardContactsUseCase {
        // Creates a new instance on every call, and the scope argument is never read.
        return DefaultCreateVCardContactsUseCase()
    }
}
