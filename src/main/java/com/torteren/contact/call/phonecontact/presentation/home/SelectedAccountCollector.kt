/*
 * Updates the account icon in the home search bar each time a selected account is emitted.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import com.torteren.contact.call.phonecontact.domain.models.AccountSource

import kotlinx.coroutines.flow.FlowCollector

class SelectedAccountCollector(private val homeFragment: HomeFragment) : FlowCollector<AccountSource?> {
    override suspend fun emit(value: AccountSource?) {
        // A null account returns early, so the icon shown last stays in place.
        if(value == null) return

        with(homeFragment) {
            setAccountIcon(binding.searchHome.layoutAccountIcon, value)
        }
    }
}
