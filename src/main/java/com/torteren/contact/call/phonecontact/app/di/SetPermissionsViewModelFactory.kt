/*
 * Resolves permission, initial-data and preference use cases from the Koin scope and builds
 * SetPermissionsViewModel from them. The parameters are unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.domain.useCases.AllowPermissionsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.setPermissions.SetPermissionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetPermissionsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // If any of these three types has no definition in a loaded module, scope.get throws, and
        // the view model cannot be created until ContactsKoinDI.initialize has loaded a module
        // that defines it.
        val allowPermissionsUseCase = scope.get<AllowPermissionsUseCase>()
        val loadInitialDataUseCase = scope.get<LoadInitialDataUseCase>()
        val updatePreferencesUseCase = scope.get<UpdatePreferencesUseCase>()

        // All three are passed by position, so they must stay in constructor order.
        return SetPermissionsViewModel(allowPermissionsUseCase, loadInitialDataUseCase, updatePreferencesUseCase)
    }
}
