/*
 * Supplies Koin with a DefaultUpdateCallsLogsUseCase built from three scope lookups: the contacts
 * repository, the calls log repository and the permissions coordinator. The parameters holder is
 * never consulted.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.domain.useCases.DefaultUpdateCallsLogsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateCallsLogsUseCaseFactory : Function2<Scope, ParametersHolder, DefaultUpdateCallsLogsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultUpdateCallsLogsUseCase {
        // Named arguments tie each lookup to its constructor parameter, and they are evaluated in
        // the order written, so the first missing definition stops construction.
        return DefaultUpdateCallsLogsUseCase(
            contactsRepository = scope.get(clazz = ContactsRepository::class),
            callsLogRepository = scope.get(clazz = CallsLogRepository::class),
            permissionsCoordinator = scope.get(clazz = PermissionsCoordinator::class)
        )
    }
}
