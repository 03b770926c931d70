/*
 * Returns a new HomeFragment on each call. The fragment has no injected dependencies, so the scope
 * and parameters are unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.home.HomeFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Fragment {
        // The Fragment return type lets callers use the result without casting.
        return HomeFragment()
    }
}
