/*
 * Builds a GetStartedFragment for Koin from two coordinators taken from the calling scope, one for
 * navigation access and one for ad consent. The ParametersHolder is ignored, and each call yields
 * a new fragment.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.getStarted.GetStartedFragment
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetStartedFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Fragment {
        // The coordinators are looked up in constructor order, navigation first. If either is
        // unregistered, scope.get throws and the fragment is never created.
        return GetStartedFragment(
            scope.get<NavigationAccessCoordinator>(),
            scope.get<AdsConsentManagerCoordinator>(),
        )
    }
}
