/*
 * Suspends while collecting contact, handing each emitted value to setupContactType.
 */
package com.milavia.aftercall.presentation.main

internal suspend fun ACMainActivity.observeContactType() {
    viewModel.contact.collect {
        setupContactType(it)
    }
}
