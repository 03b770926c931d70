/*
 * Creates a new ACEmptyFragment on each call; unlike the use-case factories, it declares Fragment
 * as its return type.
 */
package com.milavia.aftercall.configuration.di

import androidx.fragment.app.Fragment
import com.milavia.aftercall.presentation.emptyData.ACEmptyFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACEmptyFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {
    override fun invoke(scope: Scope, params: ParametersHolder): Fragment {
        return ACEmptyFragment()
    }
}
