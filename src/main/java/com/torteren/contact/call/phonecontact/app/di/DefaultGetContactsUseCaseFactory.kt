/*
 * Assembles a DefaultGetContactsUseCase for Koin from four scope bindings, one of which,
 * GetAccountsUseCase, is itself a use case, so resolving this object also resolves whatever that
 * binding needs. The injected ParametersHolder is not read.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultGetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultGetContactsUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultGetContactsUseCase {
        // The four lookups run in argument order, so the first one missing from the scope stops
        // construction before the later ones are resolved.
        return DefaultGetContactsUseCase(
            scope.get(ContactsRepository::class, null, null),
            scope.get(GetAccountsUseCase::class, null, null),
            scope.get(GetPreferencesUseCase::class, null, null),
            scope.get(PermissionsCoordinator::class, null, null)
        )
    }
}
