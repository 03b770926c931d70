/*
 * Builds DefaultLoadInitialDataUseCase, the factory here with the most dependencies: it pulls the
 * permissions coordinator, both preference use cases and the accounts, contacts and call-log
 * repositories from the Koin scope. No qualifiers or parameters are used, so each dependency needs
 * a default unqualified binding.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.AccountsRepository
import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultLoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultLoadInitialDataUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultLoadInitialDataUseCase {
        // The six values are passed positionally and evaluated left to right, so a resolution
        // failure surfaces for the first absent binding in this list.
        return DefaultLoadInitialDataUseCase(
            scope.get(PermissionsCoordinator::class, null, null),
            scope.get(GetPreferencesUseCase::class, null, null),
            scope.get(UpdatePreferencesUseCase::class, null, null),
            scope.get(AccountsRepository::class, null, null),
            scope.get(ContactsRepository::class, null, null),
            scope.get(CallsLogRepository::class, null, null)
        )
    }
}
