/*
 * True calls the fragment's showLoading and false calls hideLoading, so the latest emitted flag
 * decides the state.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val fragment: ContactDetailFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.showLoading()
        else fragment.hideLoading()
    }
}
