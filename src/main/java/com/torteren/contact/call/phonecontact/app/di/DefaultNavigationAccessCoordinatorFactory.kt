/*
 * Creates a DefaultNavigationAccessCoordinator from the PermissionsCoordinator and
 * GetPreferencesUseCase found in the calling scope, resolving them in that order.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.navigation.DefaultNavigationAccessCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultNavigationAccessCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // PermissionsCoordinator is requested by its own type, so this gets whichever definition
        // the container binds to it, and a missing binding makes get throw here.
        return DefaultNavigationAccessCoordinator(
            scope.get<PermissionsCoordinator>(),
            scope.get<GetPreferencesUseCase>()
        )
    }
}
