/*
 * Holds the message items for the UI as a StateFlow that starts empty. onViewLoaded launches a
 * coroutine in viewModelScope that collects the use case's message flow, with upstream work moved
 * to the IO dispatcher. Each emitted list passes through the injected mapper and replaces the
 * whole held value.
 */
package com.milavia.aftercall.presentation.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.milavia.aftercall.domain.useCases.ACGetMessagesUseCase
import com.milavia.aftercall.presentation.messages.mappers.ACMapMessagesToItemMessages
import com.milavia.aftercall.presentation.messages.models.ACItemMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ACMessageViewModel(
    private val getMessagesUseCase: ACGetMessagesUseCase,
    private val mapMessagesToItemMessages: ACMapMessagesToItemMessages,
) : ViewModel() {

    private val _messages: MutableStateFlow<List<ACItemMessage>> =
        MutableStateFlow(emptyList())
    val messages: StateFlow<List<ACItemMessage>> = _messages

    fun onViewLoaded() {
        fetchMessages()
    }

    private fun fetchMessages() {
        // Each call launches a new collector tied to viewModelScope, so collection ends when the
        // view model is cleared.
        viewModelScope.launch {
            getMessagesUseCase
                .getMessages()
                .flowOn(Dispatchers.IO)
                .collect {
                    _messages.value = mapMessagesToItemMessages.map(it)
                }
        }
    }
}
