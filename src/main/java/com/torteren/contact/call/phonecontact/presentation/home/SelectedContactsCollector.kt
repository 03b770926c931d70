/*
 * Switches HomeFragment between the selection views and the no-selection views as the selected
 * contacts list changes.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import com.torteren.contact.call.phonecontact.domain.models.Contact

import kotlinx.coroutines.flow.FlowCollector

class SelectedContactsCollector(private val homeFragment: HomeFragment) : FlowCollector<List<Contact>>{
    override suspend fun emit(value: List<Contact>) {
        // Only the count is passed on, so three selected contacts call
        // setUpContactsSelectedViews(3). An empty list calls the empty-selection setup instead.
        if(value.isNotEmpty()){
            homeFragment.setUpContactsSelectedViews(value.size)
        }else{
            homeFragment.setUpContactsSelectionEmptyViews()
        }
    }
}
