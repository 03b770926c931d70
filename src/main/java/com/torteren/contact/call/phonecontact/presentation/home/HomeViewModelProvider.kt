/*
 * Resolves the HomeViewModel through Koin. The store comes from the owner producer, creation
 * extras from the optional producer, and dependencies from the fragment's Koin scope.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HomeViewModel {

    override fun invoke(): HomeViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Unlike the calls-log provider, there is no activity check here. Missing extras always
        // fall back to the fragment's defaults, even when the owner is an activity.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            HomeViewModel::class, viewModelStore, extras = creationExtras, qualifier = qualifier,
            scope = fragment.getKoinScope(), parameters = parameters
        )
    }
}
