/*
 * Supplies Koin with a DefaultDeleteContactsUseCase whose contacts repository and permissions
 * coordinator are looked up by class in the calling scope. The parameters holder is ignored, so a
 * caller cannot override either dependency when resolving.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultDeleteContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultDeleteContactsUseCaseFactory : Function2<Scope, ParametersHolder, DefaultDeleteContactsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultDeleteContactsUseCase {
        // Construction fails with Koin's resolution error if either type has no definition
        // reachable from this scope.
        return DefaultDeleteContactsUseCase(
            contactsRepository = scope.get(clazz = ContactsRepository::class),
            permissionsCoordinator = scope.get(clazz = PermissionsCoordinator::class)
        )
    }
}
