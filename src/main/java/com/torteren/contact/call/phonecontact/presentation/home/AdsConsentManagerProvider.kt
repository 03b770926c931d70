/*
 * Resolves an AdsConsentManagerCoordinator on demand. Invoking the object looks it up in the Koin
 * scope of the given component callbacks, passing along the optional qualifier and the lazily
 * built parameters.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.content.ComponentCallbacks
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdsConsentManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AdsConsentManagerCoordinator {

    /**
     * Nothing is stored here, so each call repeats the scope lookup.
     */
    override fun invoke(): AdsConsentManagerCoordinator {
        return callbacks.getKoinScope()
            .get(
                AdsConsentManagerCoordinator::class,
                qualifier, parameters
            )
    }
}
