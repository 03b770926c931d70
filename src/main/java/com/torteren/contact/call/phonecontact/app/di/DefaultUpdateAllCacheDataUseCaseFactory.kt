/*
 * Supplies Koin with a DefaultUpdateAllCacheDataUseCase composed mostly of other use cases:
 * preferences reading plus the account, contact and call-log update use cases, together with the
 * PermissionsCoordinator. Constructing it therefore triggers resolution of each of those use
 * cases' own dependencies.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateCallsLogsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateAllCacheDataUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    /**
     * The parameters argument is unused, so any values passed through Koin's parametersOf are
     * ignored here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateAllCacheDataUseCase {
        return DefaultUpdateAllCacheDataUseCase(
            scope.get(GetPreferencesUseCase::class, null, null),
            scope.get(UpdateAccountsUseCase::class, null, null),
            scope.get(UpdateContactsUseCase::class, null, null),
            scope.get(UpdateCallsLogsUseCase::class, null, null),
            scope.get(PermissionsCoordinator::class, null, null)
        )
    }
}
