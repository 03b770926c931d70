/*
 * Feeds showLoading into a LoadingStateCollector. observe suspends until collection ends or is
 * cancelled.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

class LoadingStateObserver(private val fragment: ContactDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.showLoading.collect(LoadingStateCollector(fragment))
    }
}
