/*
 * Returns a new SetAsDefaultFragment on each call. The fragment takes no constructor arguments, so
 * the scope and parameters are unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.setAsDefault.SetAsDefaultFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetAsDefaultFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Fragment {
        // A new instance is created per invocation, so no fragment state is shared between calls.
        return SetAsDefaultFragment()
    }
}
