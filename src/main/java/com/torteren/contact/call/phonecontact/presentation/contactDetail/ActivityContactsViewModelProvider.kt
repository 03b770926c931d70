/*
 * Supplies a ContactsViewModel by resolving it through Koin in the ViewModelStore of the owner
 * that ownerProducer returns, using the fragment's Koin scope. The owner is read again on every
 * invoke. Creation extras come from extrasProducer first, then from the owner's defaults if it is
 * a ComponentActivity, then from the fragment's own defaults.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActivityContactsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore

        // Example: with no extrasProducer and an owner that is not a ComponentActivity, the
        // fragment's default extras are used.
        return resolveViewModel(
            vmClass = ContactsViewModel::class,
            viewModelStore = viewModelStore,
            extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            parameters = parameters,
            scope = fragment.getKoinScope()
        )
    }
}
