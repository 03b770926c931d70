package com.milavia.aftercall.presentation.main

internal suspend fun ACMainActivity.observeContactName() {
    viewModel.contactName.collect {
        setUpContactName(it)
        // The icon and tabs use the contact value current at each name emission; the tab adapter
        // is rebuilt every time.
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
