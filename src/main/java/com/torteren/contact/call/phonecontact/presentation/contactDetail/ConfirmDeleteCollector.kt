/*
 * A true value is first marked handled in the view model, then the fragment shows the delete
 * dialog. A false value does nothing.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import kotlinx.coroutines.flow.FlowCollector

class ConfirmDeleteCollector(private val fragment: ContactDetailFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.viewModel.handleConfirmDeleteContact()
            fragment.showDeleteConfirmationDialog()
        }
    }
}
