/*
 * Supplies Koin with a DefaultCreateContactUseCase whose ContactsRepository and
 * PermissionsCoordinator come from the resolving scope, both looked up with no qualifier and no
 * parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultCreateContactUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultCreateContactUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    /**
     * The declared return type narrows Function2's Any, so code calling invoke directly gets the
     * concrete use case without casting.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultCreateContactUseCase {
        return DefaultCreateContactUseCase(
            scope.get(ContactsRepository::class, null, null),
            scope.get(PermissionsCoordinator::class, null, null)
        )
    }
}
