/*
 * Builds an AddContactViewModel from ten dependencies taken out of a Koin scope. These are the
 * account, contact and cache use cases, the ads adapter, the ads consent coordinator and the ads
 * configuration. Each call produces a new view model, and the dependencies are passed to the
 * constructor by name.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.domain.useCases.CreateContactUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.presentation.addContact.AddContactViewModel
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2<Scope, ParametersHolder, ViewModel>, the shape of a Koin definition, so an
 * instance can stand where a definition lambda would. Kotlin evaluates named arguments in the
 * order written, so the lookups run top to bottom. If any type has no definition, scope.get throws
 * before the constructor is called.
 */
class AddContactViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * accountsUseCase and getAccountsUseCase are both resolved as
     * GetAccountsUseCase. No qualifier separates the two lookups, so registration alone decides
     * whether they share one instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = AddContactViewModel(
            accountsUseCase = scope.get<GetAccountsUseCase>(),
            getAccountsUseCase = scope.get<GetAccountsUseCase>(),
            getContactsUseCase = scope.get<GetContactsUseCase>(),
            updateSelectedAccountUseCase = scope.get<UpdateSelectedAccountUseCase>(),
            updateContactsUseCase = scope.get<UpdateContactsUseCase>(),
            createContactUseCase = scope.get<CreateContactUseCase>(),
            updateAllCacheDataUseCase = scope.get<UpdateAllCacheDataUseCase>(),
            contactsAdsAdapter = scope.get<ContactsAdsAdapter>(),
            adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>(),
            adsConfiguration = scope.get<ContactAdsConfiguration>()
    )
}
