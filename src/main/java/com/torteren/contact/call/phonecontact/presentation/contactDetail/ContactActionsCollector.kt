/*
 * Passes each emitted list of available actions unchanged to the fragment's
 * updateContactActionsVisibility, with no filtering or checks here.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import kotlinx.coroutines.flow.FlowCollector

class ContactActionsCollector(private val fragment: ContactDetailFragment) : FlowCollector<List<ContactDetailAvailableAction>> {
    override suspend fun emit(value: List<ContactDetailAvailableAction>) {
        fragment.updateContactActionsVisibility(value)
    }
}
