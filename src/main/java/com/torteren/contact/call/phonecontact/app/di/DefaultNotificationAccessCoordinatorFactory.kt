/*
 * Builds a DefaultNotificationAccessCoordinator whose only dependency is the Android Context
 * resolved from the calling scope, constructing a new object on each call of invoke.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultNotificationAccessCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultNotificationAccessCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultNotificationAccessCoordinator(scope.get<Context>())
    }
}
