package com.milavia.aftercall.presentation.main

import kotlinx.coroutines.flow.filter

internal suspend fun ACMainActivity.observeContactName() {
    // The empty name is the value before the contact lookup has answered: the icon and tabs wait
    // for the looked-up name, so the tab adapter, built only once, gets the call's contact.
    viewModel.contactName.filter { it.isNotEmpty() }.collect {
        setUpContactName(it)
        setUpContactIcon(
            viewModel.contact.value.first,
            viewModel.contact.value.second
        )
        setUpTabAdapter(
            viewModel.contact.value.first,
            viewModel.contact.value.second,
            viewModel.callLog?.phoneNumber
        )
    }
}
