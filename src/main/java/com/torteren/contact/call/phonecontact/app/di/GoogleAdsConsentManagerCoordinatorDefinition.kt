/*
 * Builds a GoogleAdsConsentManagerCoordinator from the Android Context resolved in the calling
 * scope, making a fresh coordinator each time the container invokes this definition.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.GoogleAdsConsentManagerCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GoogleAdsConsentManagerCoordinatorDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return GoogleAdsConsentManagerCoordinator(scope.get<Context>())
    }
}
