package com.torteren.contact.call.phonecontact.presentation.contactDetail

internal class ContactInformationObserver(private val fragment: ContactDetailFragment) {

    /**
     * Suspends for as long as the flow emits; each value goes to ContactItemsCollector.
     */
    suspend fun observe() {
        fragment.viewModel.contactInformationData.collect(ContactItemsCollector(fragment))
    }
}
