/*
 * Creates a DefaultUpdateContactsCriteriaUseCase backed by the ContactsCriteriaRepository resolved
 * from the Koin scope; the get-criteria factory resolves that same repository type.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.ContactsCriteriaRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateContactsCriteriaUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateContactsCriteriaUseCaseFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateContactsCriteriaUseCase {
        return DefaultUpdateContactsCriteriaUseCase(
            scope.get(ContactsCriteriaRepository::class, null, null)
        )
    }
}
