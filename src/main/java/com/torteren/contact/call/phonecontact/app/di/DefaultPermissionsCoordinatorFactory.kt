/*
 * Creates a DefaultPermissionsCoordinator from the Android Context resolved in the calling scope;
 * get throws if the container has no Context registered.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultPermissionsCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultPermissionsCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultPermissionsCoordinator(scope.get<Context>())
    }
}
