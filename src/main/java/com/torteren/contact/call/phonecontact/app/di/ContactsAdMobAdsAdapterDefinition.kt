/*
 * Assembles a ContactsAdMobAdsAdapter for the Koin container from four dependencies resolved out
 * of the calling scope: a Context, a ContactAdsConfiguration, ContactsAnalytics and
 * GetPreferencesUseCase.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.implementations.ContactsAdMobAdsAdapter
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactsAdMobAdsAdapterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The configuration is requested by its ContactAdsConfiguration type, so the adapter
        // receives whatever implementation the container binds to that type.
        return ContactsAdMobAdsAdapter(
            scope.get<Context>(),
            scope.get<ContactAdsConfiguration>(),
            scope.get<ContactsAnalytics>(),
            scope.get<GetPreferencesUseCase>()
        )
    }
}
