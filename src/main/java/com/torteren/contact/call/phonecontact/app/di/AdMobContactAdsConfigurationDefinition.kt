/*
 * Builds an AdMobContactAdsConfiguration for the Koin container from the Android Context and the
 * AdsConsentManagerCoordinator resolved out of the calling scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.commons.ads.AdMobContactAdsConfiguration
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdMobContactAdsConfigurationDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments resolve left to right, Context first, and if either type has no definition,
        // get throws before any configuration is built.
        return AdMobContactAdsConfiguration(
            scope.get<Context>(),
            scope.get<AdsConsentManagerCoordinator>()
        )
    }
}
