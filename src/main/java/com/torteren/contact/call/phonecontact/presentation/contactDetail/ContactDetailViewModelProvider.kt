/*
 * Supplies a ContactDetailViewModel by resolving it through Koin in the ViewModelStore of the
 * owner that ownerProducer returns, using the fragment's Koin scope. Unlike the contacts provider,
 * the extras fall back only to the fragment's defaults when extrasProducer is absent, never to an
 * activity's.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ContactDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        // The producer is called inside invoke, so the owner is read only when a model is
        // requested.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore

        return resolveViewModel(
            vmClass = ContactDetailViewModel::class,
            viewModelStore = viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            parameters = parameters,
            scope = fragment.getKoinScope()
        )
    }
}
