/*
 * Builds a DefaultOverlayCoordinator in the same way as DefaultOverlayCoordinatorFactory, taking
 * only the Android Context from the calling scope and creating a new instance per call.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultOverlayCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultOverlayCoordinatorFactory2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultOverlayCoordinator(scope.get<Context>())
    }
}
