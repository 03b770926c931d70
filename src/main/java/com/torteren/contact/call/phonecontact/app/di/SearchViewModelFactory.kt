/*
 * Creates a SearchViewModel with no dependencies. It ignores both the scope and the parameters, so
 * each call yields a new instance.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.presentation.home.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return SearchViewModel()
    }
}
