/*
 * Builds a DefaultOverlayCoordinator from the Android Context resolved in the calling scope, and
 * each call of invoke constructs a new coordinator rather than reusing one.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.DefaultOverlayCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultOverlayCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DefaultOverlayCoordinator(scope.get<Context>())
    }
}
