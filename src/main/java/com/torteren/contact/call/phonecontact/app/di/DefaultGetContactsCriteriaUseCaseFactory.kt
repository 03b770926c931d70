/*
 * Wraps Koin resolution of ContactsCriteriaRepository into a new
 * DefaultGetContactsCriteriaUseCase. Each invocation builds a fresh use case; whether one instance
 * is reused depends on how the definition using this factory is declared.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.ContactsCriteriaRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultGetContactsCriteriaUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultGetContactsCriteriaUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultGetContactsCriteriaUseCase {
        return DefaultGetContactsCriteriaUseCase(
            scope.get(ContactsCriteriaRepository::class, null, null)
        )
    }
}
