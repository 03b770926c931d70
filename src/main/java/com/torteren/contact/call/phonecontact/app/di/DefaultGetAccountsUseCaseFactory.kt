/*
 * Creates a DefaultGetAccountsUseCase for Koin from three scope lookups: AccountsRepository,
 * GetPreferencesUseCase and PermissionsCoordinator. Each get asks for the default unqualified
 * binding, so a missing definition makes resolution fail when this factory runs.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultGetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultGetAccountsUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultGetAccountsUseCase {
        // Arguments are positional and must follow the constructor's parameter order.
        return DefaultGetAccountsUseCase(
            scope.get(AccountsRepository::class, null, null),
            scope.get(GetPreferencesUseCase::class, null, null),
            scope.get(PermissionsCoordinator::class, null, null)
        )
    }
}
