/*
 * Resolves account use cases, an ads consent coordinator and an ads configuration from the Koin
 * scope and hands them to HomeViewModel. The parameters are ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // This line and the next both resolve GetAccountsUseCase. Whether they get one shared
        // instance or two depends on how that type is defined in the loaded modules.
        val accountsUseCase = scope.get<GetAccountsUseCase>()
        val getAccountsUseCase = scope.get<GetAccountsUseCase>()
        val updateSelectedAccountUseCase = scope.get<UpdateSelectedAccountUseCase>()
        val adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>()
        val contactAdsConfiguration = scope.get<ContactAdsConfiguration>()

        // Arguments are positional, and the first two have the same type, so swapping them would
        // still compile.
        return HomeViewModel(
            accountsUseCase,
            getAccountsUseCase,
            updateSelectedAccountUseCase,
            adsConsentManagerCoordinator,
            contactAdsConfiguration
        )
    }
}
