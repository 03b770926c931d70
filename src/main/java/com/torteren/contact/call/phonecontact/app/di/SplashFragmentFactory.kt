/*
 * Returns a new SplashFragment on each call. The fragment has no injected dependencies, so the
 * scope and parameters are unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.splash.SplashFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Fragment {
        // The result is typed as Fragment, so callers need no cast.
        return SplashFragment()
    }
}
