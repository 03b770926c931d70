/*
 * Builds an AddContactFragment for Koin from a PhotoResultCoordinator looked up in the calling
 * scope. The ParametersHolder argument is ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.fragment.app.Fragment
import com.torteren.contact.call.phonecontact.presentation.addContact.AddContactFragment
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PhotoResultCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddContactFragmentFactory : Function2<Scope, ParametersHolder, Fragment> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Fragment {
        // The coordinator is looked up again on every call, so scope.get throws here if no
        // PhotoResultCoordinator definition is reachable.
        return AddContactFragment(
            scope.get<PhotoResultCoordinator>()
        )
    }
}
