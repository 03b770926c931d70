/*
 * Supplies Koin with a DefaultUpdateAccountsUseCase, resolving its accounts repository and
 * permissions coordinator by class from the calling scope while ignoring any passed parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateAccountsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateAccountsUseCaseFactory : Function2<Scope, ParametersHolder, DefaultUpdateAccountsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateAccountsUseCase {
        // Both lookups must find a definition, or Koin aborts construction with a resolution
        // error.
        return DefaultUpdateAccountsUseCase(
            accountsRepository = scope.get(clazz = AccountsRepository::class),
            permissionsCoordinator = scope.get(clazz = PermissionsCoordinator::class)
        )
    }
}
