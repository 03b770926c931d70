/*
 * Feeds contactAvailableAction into a ContactActionsCollector. observe suspends until collection
 * ends or is cancelled.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

class ContactActionsObserver(private val fragment: ContactDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.contactAvailableAction.collect(ContactActionsCollector(fragment))
    }
}
