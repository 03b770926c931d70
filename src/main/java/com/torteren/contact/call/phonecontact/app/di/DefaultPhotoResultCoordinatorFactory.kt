/*
 * Creates a DefaultPhotoResultCoordinator from the Android Context resolved in the calling scope;
 * get throws if the container has no Context registered.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultPhotoResultCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultPhotoResultCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultPhotoResultCoordinator(scope.get<Context>())
    }
}
