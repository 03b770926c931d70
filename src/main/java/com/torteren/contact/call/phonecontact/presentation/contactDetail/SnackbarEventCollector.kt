package com.torteren.contact.call.phonecontact.presentation.contactDetail

import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

class SnackbarEventCollector(private val fragment: ContactDetailFragment) : FlowCollector<SnackbarEvent?> {
    override suspend fun emit(value: SnackbarEvent?) {
        // Null events are skipped. The snackbar uses binding.root, so the binding must exist when
        // an event arrives. A shown event is cleared, so it is not shown again when the screen
        // comes back.
        if (value != null) {
            fragment.viewModel.handleSnackbarEvent()
            fragment.showSnackbar(
                fragment.binding.root,
                value.message,
                value.type,
                -1
            )
        }
    }
}
