/*
 * Holds the number typed on the dial pad and turns it into call, video-call and message actions.
 * The typed text lives in one MutableStateFlow, which the keypad methods append to, shorten or
 * clear. isValidPhoneNumber is derived from it and read by the three action methods, which do
 * nothing until it is true. Calling a contact's number takes a separate path that checks only for
 * null.
 */
package com.torteren.contact.call.phonecontact.presentation.dial

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeAVideoCall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeCall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendTextMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DialViewModel : ViewModel() {

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    /**
     * Valid means not blank and at least three characters long, so "12" gives false and "123"
     * gives true. Eagerly starts collecting in viewModelScope right away, so value is kept current
     * even when no UI collects it.
     */
    val isValidPhoneNumber: StateFlow<Boolean> = _searchQuery
        .map { it.isNotBlank() && it.length >= 3 }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    fun addSearchQuery(query: String?) {
        try {
            _searchQuery.value += query
        } catch (exception: Exception) {
            Log.d(getTagName(), exception.printStackTrace().toString())
        }
    }

    fun removeOnePositionSearchQuery() {
        try {
            // An empty query is left as it is; otherwise dropLast(1) removes the last digit, so
            // "123" becomes "12".
            if (_searchQuery.value.isNotBlank()) {
                _searchQuery.value = _searchQuery.value.dropLast(1)
            }
        } catch (exception: Exception) {
            Log.d(getTagName(), exception.printStackTrace().toString())
        }

    }

    fun resetSearchQuery() {
        _searchQuery.value = ""
    }


    fun onCallContactPressed(context: Context, phoneNumber: String?) = when (val safeNumber = phoneNumber) {
        null -> {}
        else -> context.makeCall(safeNumber)
    }
    fun onMakeCallPressed(context: Context) = when {
        isValidPhoneNumber.value -> context.makeCall(searchQuery.value)
        else -> {}
    }

    fun onVideoCallPressed(context: Context) = when {
        isValidPhoneNumber.value -> context.makeAVideoCall(_searchQuery.value)
        else -> {}
    }

    fun onSendMessagePressed(context: Context) = when {
        isValidPhoneNumber.value -> context.sendTextMessage(_searchQuery.value)
        else -> {}
    }

}
