/*
 * Creates a DefaultRoleCoordinator from the Android Context resolved in the calling scope,
 * building a new instance every time the definition is invoked.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultRoleCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultRoleCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultRoleCoordinator(scope.get<Context>())
    }
}
