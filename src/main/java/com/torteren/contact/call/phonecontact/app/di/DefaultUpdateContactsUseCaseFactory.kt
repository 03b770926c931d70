/*
 * Builds a DefaultUpdateContactsUseCase from the scope's ContactsRepository and
 * PermissionsCoordinator, the same two dependency types DefaultCreateContactUseCaseFactory
 * resolves. The ParametersHolder goes unread, and both lookups use the default unqualified
 * definition.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateContactsUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateContactsUseCase {
        return DefaultUpdateContactsUseCase(
            scope.get(ContactsRepository::class, null, null),
            scope.get(PermissionsCoordinator::class, null, null)
        )
    }
}
