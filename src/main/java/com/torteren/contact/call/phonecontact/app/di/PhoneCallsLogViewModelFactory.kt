/*
 * Constructs PhoneCallsLogViewModel from the Application, call-log and contact use cases, the
 * call-log item mapper and two ads objects, all resolved from the Koin scope. The parameters are
 * unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.useCases.GetCallLogUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemCallLogMapper
import com.torteren.contact.call.phonecontact.presentation.phoneCallsLog.PhoneCallsLogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhoneCallsLogViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Koin's androidContext registers an Application binding only when it is given an
        // Application, so this lookup relies on the context that started Koin being one.
        val app = scope.get<Application>()
        val getCallLogUseCase = scope.get<GetCallLogUseCase>()
        val getContactsUseCase = scope.get<GetContactsUseCase>()
        // This is the same mapper type CallsLogViewModelFactory resolves, so both call-log screens
        // map items through the same definition.
        val mapper = scope.get<CallLogToItemCallLogMapper>()
        val adsConsentManagerCoordinator = scope.get<AdsConsentManagerCoordinator>()
        val contactAdsConfig = scope.get<ContactAdsConfiguration>()

        return PhoneCallsLogViewModel(
            app,
            getCallLogUseCase,
            getContactsUseCase,
            mapper,
            adsConsentManagerCoordinator,
            contactAdsConfig
        )
    }
}
