/*
 * Keeps the current search text as a state flow, mapping a null query to an empty string, and
 * resets it back to empty on request.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SearchViewModel : ViewModel() {
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    fun setSearchQuery(query: String?) {
        _searchQuery.value = query.orEmpty()
    }

    fun resetSearchQuery() {
        _searchQuery.value = ""
    }
}
