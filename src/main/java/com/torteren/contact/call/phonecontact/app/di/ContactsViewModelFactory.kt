/*
 * Resolves ten collaborators from the Koin scope and passes them to ContactsViewModel. They are
 * use cases for reading, sharing and deleting contacts, reading contact criteria and refreshing
 * cached data, plus a mapper, a sorter, and an ads adapter, consent coordinator and ads
 * configuration. The ParametersHolder is not read, so any parameters supplied at injection are
 * dropped. Arguments are passed by position, so the call must follow ContactsViewModel's parameter
 * order. All ten types differ, so a reordering mistake fails to compile rather than wiring the
 * wrong object.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.domain.useCases.DeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.ShareContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.ContactToItemContactMapper
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Koin resolves these lookups only when the factory runs, so a missing binding shows up as
        // a thrown exception when this view model is first requested, not when the app starts.
        val getContactsUseCase = scope.get<GetContactsUseCase>()
        val mapper = scope.get<ContactToItemContactMapper>()
        val shareContactsUseCase = scope.get<ShareContactsUseCase>()
        val deleteContactsUseCase = scope.get<DeleteContactsUseCase>()
        val updateAllCacheDataUseCase = scope.get<UpdateAllCacheDataUseCase>()
        val getContactsCriteriaUseCase = scope.get<GetContactsCriteriaUseCase>()
        val contactsSorter = scope.get<ContactsSorter>()
        val contactsAdsAdapter = scope.get<ContactsAdsAdapter>()
        val adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>()
        val contactAdsConfiguration = scope.get<ContactAdsConfiguration>()

        return ContactsViewModel(
            getContactsUseCase,
            mapper,
            shareContactsUseCase,
            deleteContactsUseCase,
            updateAllCacheDataUseCase,
            getContactsCriteriaUseCase,
            contactsSorter,
            contactsAdsAdapter,
            adsConsentManagerCoordinator,
            contactAdsConfiguration
        )
    }
}
