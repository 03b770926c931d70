/*
 * Looks up a ContactsAdsAdapter in the Koin scope of the given component callbacks each time it is
 * invoked, using the optional qualifier and parameters.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.content.ComponentCallbacks
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactsAdsAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ContactsAdsAdapter {

    /**
     * No adapter is kept here, so every call asks the scope again.
     */
    override fun invoke(): ContactsAdsAdapter {
        return callbacks.getKoinScope()
            .get(
                ContactsAdsAdapter::class,
                qualifier, parameters
            )
    }
}
