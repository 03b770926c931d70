/*
 * Backs the after-call options screen by streaming the option list and the contact record into
 * state flows that the UI observes. onViewLoaded starts both collectors. onMoreOptionSelected then
 * reads the latest phone number and contact from those flows, either calling a Context helper or
 * setting a navigation flow. Until the contact flow emits, contact-based options see null. The
 * navigation flows use an empty string and -1 to mean nothing is pending, so the UI must call
 * doneNavigating after acting on them.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.MoreOption
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.MoreOptionsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.createCalendarEvent
import com.torteren.contact.call.phonecontact.presentation.commons.utils.openWebPage
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendEmail
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendTextMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AfterCallMoreOptionsViewModel(
    private val moreOptionsUseCase: MoreOptionsUseCase,
    private val getContactsUseCase: GetContactsUseCase
) : ViewModel() {
    private val _moreOptions = MutableStateFlow<List<MoreOption>>(emptyList())
    val moreOptions: StateFlow<List<MoreOption>> = _moreOptions

    private val _navigateToAddContact = MutableStateFlow("")
    val navigateToAddContact: StateFlow<String> = _navigateToAddContact

    /**
     * Holds -1 while no edit navigation is pending, and any other value is a contact id to open.
     */
    private val _navigateToEditContact = MutableStateFlow(-1)
    val navigateToEditContact: StateFlow<Int> = _navigateToEditContact

    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber: StateFlow<String> = _phoneNumber

    private val _contact = MutableStateFlow<Contact?>(null)
    val contact: StateFlow<Contact?> = _contact

    fun onViewLoaded(contactId: Int, phoneNumber: String?) {
        fetchMoreOptions(contactId, phoneNumber)
    }

    private fun fetchMoreOptions(contactId: Int, phoneNumber: String?) {
        // A null number is stored as an empty string, so the add and message branches treat it
        // like a blank number.
        _phoneNumber.value = phoneNumber.orEmpty()

        viewModelScope.launch {
            // Each list the use case emits replaces the previous one outright rather than being
            // merged.
            moreOptionsUseCase(contactId, phoneNumber)
                .flowOn(Dispatchers.IO)
                .collect {
                    _moreOptions.value = it
                }
        }

        // Collected beside the options: both flows follow the contacts and never complete.
        viewModelScope.launch {
            getContactsUseCase.getContact(contactId).flowOn(Dispatchers.IO).collect {
                _contact.value = it
            }
        }

    }

    fun onMoreOptionSelected(moreOption: MoreOption, context: Context) {

        when(moreOption) {
            MoreOption.ADD_CONTACT -> {
                // StateFlow drops an assignment equal to its current value, so selecting this
                // twice without doneNavigating in between emits only once.
                _navigateToAddContact.value = phoneNumber.value
            }
            MoreOption.CALENDAR ->{
                context.createCalendarEvent()
            }
            MoreOption.EDIT_CONTACT -> {
                // With no contact loaded this writes -1, so the UI sees no pending navigation and
                // nothing opens.
                _navigateToEditContact.value = contact.value?.contactIdSimple ?: -1
            }
            MoreOption.MESSAGES -> {
                // Texts the contact's first number, or the call's number when no contact is known.
                (contact.value?.contactPhoneNumbers?.firstOrNull()?.getDefaultNumber()
                    ?: phoneNumber.value.takeIf { it.isNotBlank() })?.let { defaultNumber ->
                    context.sendTextMessage(defaultNumber)
                }
            }
            MoreOption.WEB -> {
                context.openWebPage(contact.value?.websites?.firstOrNull().toString())
            }
            MoreOption.MAIL ->{
                context.sendEmail(arrayOf(contact.value?.contactEmail?.firstOrNull()?.value.toString()))
            }


        }

    }

    /**
     * Resetting to the sentinels lets a later selection of the same target emit again.
     */
    fun doneNavigating() {
        _navigateToAddContact.value = ""
        _navigateToEditContact.value = -1
    }
}
