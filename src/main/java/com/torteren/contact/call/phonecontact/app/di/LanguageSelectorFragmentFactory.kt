/*
 * Returns a new LanguageSelectorFragment on each call. The fragment has no constructor
 * dependencies, so the scope and parameters are unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.languageSelector.LanguageSelectorFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LanguageSelectorFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Fragment {
        // Typed as Fragment rather than Any, unlike the non-fragment factories here.
        return LanguageSelectorFragment()
    }
}
