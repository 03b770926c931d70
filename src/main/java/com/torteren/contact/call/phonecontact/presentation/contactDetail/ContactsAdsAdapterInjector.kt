/*
 * Fetches a ContactsAdsAdapter from the Koin scope of the given component and passes the qualifier
 * and parameters through unchanged. Every invoke performs a fresh lookup, so whether the result is
 * shared or new depends on how Koin defines the adapter.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.content.ComponentCallbacks

import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ContactsAdsAdapterInjector<T : ComponentCallbacks>(
    private val componentCallbacks: T,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ContactsAdsAdapter {
    override fun invoke(): ContactsAdsAdapter {
        return componentCallbacks.getKoinScope().get(
            ContactsAdsAdapter::class,
            qualifier,
            parameters,
        )
    }
}
