/*
 * Resolves a ContactsViewModel through Koin whenever it is invoked, so it can serve as a lazy
 * view-model factory for a fragment. The store owner comes from ownerProducer, and the creation
 * extras come from extrasProducer when one is given. The Koin scope comes from the fragment, and
 * the instance is kept in the owner's ViewModelStore.
 */
package com.torteren.contact.call.phonecontact.presentation.home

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

class ContactsViewModelProvider(private val fragment: Fragment,
                                private val qualifier: Qualifier?,
                                private val ownerProducer: () -> ViewModelStoreOwner,
                                private val extrasProducer: (() -> CreationExtras?)?,
                                private val parameters: ParametersDefinition?) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        var extras = extrasProducer?.invoke()
        // Falls back to default extras when extrasProducer is absent or returns null. An activity
        // owner supplies its own defaults, and any other owner uses this fragment's defaults.
        if (extras == null) {
            extras = if (owner is ComponentActivity){
                owner.defaultViewModelCreationExtras
            }else{
                fragment.defaultViewModelCreationExtras
            }
        }

        // Lookup goes through the owner's store by class and qualifier, so later calls with the
        // same owner get the stored instance back.
        return resolveViewModel(
            ContactsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
