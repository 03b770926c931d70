/*
 * Produces the CallsLogViewModel for a fragment through Koin's view-model resolution. The
 * view-model store comes from the supplied owner, creation extras come from the explicit producer
 * or a default, and dependencies come from the fragment's Koin scope. The owner producer runs on
 * every invoke, so the store follows whatever owner it returns at that moment.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.torteren.contact.call.phonecontact.presentation.callsLog.CallsLogViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CallsLogViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CallsLogViewModel {

    override fun invoke(): CallsLogViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Without explicit extras, use the owning activity's defaults, else the fragment's
        val creationExtras = extrasProducer?.invoke() ?: if (owner is ComponentActivity) {
            owner.defaultViewModelCreationExtras
        } else {
            fragment.defaultViewModelCreationExtras
        }

        // Store and scope can belong to different components. The instance is kept in the owner's
        // store, which may be an activity's, while its dependencies are resolved from the
        // fragment's scope.
        return resolveViewModel(
            CallsLogViewModel::class, viewModelStore, extras = creationExtras, qualifier = qualifier,
            scope = fragment.getKoinScope(), parameters = parameters
        )
    }
}
