/*
 * Loads the call history for one phone number and exposes it to the after-call home screen.
 * onViewLoaded stores the number and launches a coroutine that collects the use case's flow. Each
 * emitted call log list is mapped into display items on the IO dispatcher, then published while
 * the loading event is toggled.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.domain.useCases.GetCallLogUseCase
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.models.ItemInfoCall
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemInfoCallsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AfterCallHomeViewModel(
    private val getCallLogUseCase: GetCallLogUseCase,
    private val callLogToItemInfoCallsMapper: CallLogToItemInfoCallsMapper
) : ViewModel() {

    private val _showLoading = SingleLiveEvent<Boolean>()
    val showLoading: SingleLiveEvent<Boolean> = _showLoading

    private val _callsLog = MutableStateFlow(emptyList<ItemInfoCall>())
    val callsLog: StateFlow<List<ItemInfoCall>> = _callsLog

    /**
     * Set only by onViewLoaded, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: String

    fun onViewLoaded(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        fetchCallsLog(phoneNumber)
    }

    private fun fetchCallsLog(phoneNumber: String) {
        // A blank number starts no query, so the loading event is never raised and callsLog stays
        // empty.
        if (phoneNumber.isNotBlank()) {
            _showLoading.value = true
            viewModelScope.launch {
                getCallLogUseCase.phoneCallsLog(phoneNumber)
                    .map { callLogList ->
                        callLogToItemInfoCallsMapper.map(callLogList)
                    }.flowOn(Dispatchers.IO)
                    .collect {
                        _callsLog.value = it
                        // Loading is cleared after every emission; if the flow emits nothing, it
                        // stays true.
                        _showLoading.value = false
                    }
            }
        }
    }
}
