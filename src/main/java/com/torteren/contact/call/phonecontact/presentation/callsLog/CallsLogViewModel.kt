/*
 * Presents the call log for a screen. fetchCallsLog collects the call-log flow on the IO
 * dispatcher, maps each emission to list items, stores them and reapplies the last search query
 * before clearing the loading flag. onSearchQuery filters the stored items into _callsLog, and
 * callsLog combines that with the loading flag so the screen gets null while loading. The stored
 * list and the current query are shared state, so a query typed before the data arrives is applied
 * when the first emission lands.
 */
package com.torteren.contact.call.phonecontact.presentation.callsLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.useCases.GetCallLogUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemCallLogMapper
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureSuspendedExecutionTime
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CallsLogViewModel(
    private val getCallLogUseCase: GetCallLogUseCase,
    private val callLogToItemCallLogMapper: CallLogToItemCallLogMapper,
) : ViewModel() {

    private val _showLoading = SingleLiveEvent<Boolean>()
    val showLoading: SingleLiveEvent<Boolean> = _showLoading

    private val _callsLog = MutableStateFlow<List<Item>?>(listOf())

    // Emits null while loading so the list is hidden
    val callsLog = _callsLog.combine(showLoading.asFlow()) { logs, showLoading ->
        if (showLoading) null else logs
    }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = null)

    /**
     * The full mapped list stays unfiltered here, so clearing the query restores it without
     * fetching again.
     */
    private var storedCallsLog = listOf<Item>()

    /**
     * Kept so that each new emission from the use case is filtered by the user's last search.
     */
    private var currentSearchQuery = ""

    fun onViewLoaded() {
        fetchCallsLog()
    }

    fun onSearchQuery(searchQuery: String) {
        currentSearchQuery = searchQuery
        // Blank queries such as "  " show the whole stored list instead of filtering it.
        if (searchQuery.isNotBlank()) {
            _callsLog.value = storedCallsLog.filterIsInstance<CallLogModel>().filter { item ->
                item.containsQuery(searchQuery.normalize())
            }
        } else {
            _callsLog.value = storedCallsLog
        }
    }

    fun onSwitchAccount() {
        // Only the collect block in fetchCallsLog clears this flag, so the list stays hidden until
        // the collected flow emits again.
        _showLoading.value = true
    }

    private fun fetchCallsLog() {
        _showLoading.value = true
        viewModelScope.launch {
            measureSuspendedExecutionTime("CallsLogViewModel fetchCallsLog") {
                getCallLogUseCase.getCallsLog()
                    .flowOn(Dispatchers.IO)
                    .collect { callsLog ->
                        storedCallsLog = callLogToItemCallLogMapper.map(callsLog)
                        // Running the query again keeps an active search in place when the log
                        // updates.
                        onSearchQuery(currentSearchQuery)
                        _showLoading.value = false
                    }
            }
        }
    }
}
