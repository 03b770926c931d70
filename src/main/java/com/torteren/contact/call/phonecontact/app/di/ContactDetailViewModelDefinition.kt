/*
 * Builds a ContactDetailViewModel from nine dependencies resolved in a Koin scope. These are the
 * Application, the use cases that read, share, delete and update contacts and refresh cached data,
 * the ads adapter, the consent coordinator and the ads configuration.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.domain.useCases.DeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.ShareContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.contactDetail.ContactDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the Koin definition shape: a function from a Scope and a ParametersHolder to a ViewModel.
 */
class ContactDetailViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Arguments are resolved in the order written. A missing definition for any of the nine types,
     * the Application included, makes scope.get throw, and then no view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = ContactDetailViewModel(
            application = scope.get<Application>(),
            getContactsUseCase = scope.get<GetContactsUseCase>(),
            shareContactsUseCase = scope.get<ShareContactsUseCase>(),
            deleteContactsUseCase = scope.get<DeleteContactsUseCase>(),
            updateContactsUseCase = scope.get<UpdateContactsUseCase>(),
            updateAllCacheDataUseCase = scope.get<UpdateAllCacheDataUseCase>(),
            contactsAdsAdapter = scope.get<ContactsAdsAdapter>(),
            adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>(),
            adsConfiguration = scope.get<ContactAdsConfiguration>()
    )
}
