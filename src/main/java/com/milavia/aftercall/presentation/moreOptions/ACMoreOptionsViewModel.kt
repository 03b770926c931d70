/*
 * Works out which follow-up actions to offer for a phone number, depending on whether that number
 * matches a saved device contact. onViewLoaded stores the number and launches a lookup on
 * viewModelScope: accounts are fetched first, then the contact for those accounts, both on the IO
 * dispatcher. Each result updates the contact and moreOptions StateFlows. onMoreOptionSelected
 * reads the stored number and contact, so it only acts usefully after onViewLoaded has run.
 */
package com.milavia.aftercall.presentation.moreOptions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.useCases.ACGetAccountsUseCase
import com.milavia.aftercall.domain.useCases.ACGetContactsUseCase
import com.milavia.aftercall.domain.useCases.defaultImplementations.ACDefaultGetPreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.addContact
import com.milavia.aftercall.presentation.commons.extensions.editContact
import com.milavia.aftercall.presentation.commons.extensions.sendTextMessage
import com.milavia.aftercall.presentation.moreOptions.models.MoreOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ACMoreOptionsViewModel(
    private val getContactsUseCase: ACGetContactsUseCase,
    private val getAccountsUseCase: ACGetAccountsUseCase,
    private val getPreferencesUseCase: ACDefaultGetPreferencesUseCase,
    private val firebaseRemoteConfig: ACFirebaseRemoteConfig
) :
    ViewModel() {

    /**
     * Starts empty, so observers see no options until the first default list or lookup result is
     * assigned.
     */
    private val _moreOptions = MutableStateFlow<List<MoreOption>>(listOf())
    val moreOptions: StateFlow<List<MoreOption>> = _moreOptions

    private val _navigateToAddContact = MutableStateFlow("")
    val navigateToAddContact: StateFlow<String> = _navigateToAddContact

    private val _navigateToEditContact = MutableStateFlow(-1)
    val navigateToEditContact: StateFlow<Int> = _navigateToEditContact

    /**
     * Holds the first element of the latest lookup result and stays null when nothing matched;
     * EDIT_CONTACT reads it.
     */
    private val _contact = MutableStateFlow<ACContact?>(null)
    val contact: StateFlow<ACContact?> = _contact

    /**
     * Stays null until onViewLoaded runs; ADD_CONTACT and MESSAGES pass this stored number on.
     */
    private var _phoneNumber: String? = null


    fun onViewLoaded(context: Context, phoneNumber: String?) {
        fetchMoreOptions(context, phoneNumber)
    }

    fun isVOIPEnabled(): Boolean {
        return false
    }

    private fun fetchMoreOptions(applicationContext: Context, phoneNumber: String?) {
        // Stored before the coroutine starts, so a selection made while the lookup is still
        // running already has the number.
        _phoneNumber = phoneNumber

        viewModelScope.launch {
            // The lookup runs only when all three checks pass; for example, a null, "" or "   "
            // number, or a missing READ_CONTACTS grant, goes straight to the default list.
            val contactFlow =
                if (phoneNumber != null && phoneNumber.isNotBlank() && ActivityCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // flatMapConcat finishes the contact flow for one accounts emission before it
                    // handles the next; both upstreams run on IO while collection stays in
                    // viewModelScope.
                    getAccountsUseCase
                        .getAccounts()
                        .flowOn(Dispatchers.IO)
                        .flatMapConcat { accounts ->
                            getContactsUseCase.getContact(accounts, phoneNumber)
                                .flowOn(Dispatchers.IO)
                        }
                } else {
                    // Without a number or contacts permission only the default options are offered
                    _moreOptions.value = handleMoreOptionsDefault(phoneNumber)
                    return@launch
                }

            // A match yields [EDIT_CONTACT, MESSAGES], and no match yields [ADD_CONTACT,
            // MESSAGES]; each emission replaces the earlier list.
            contactFlow.collect {
                _contact.value = it.first
                _moreOptions.value = it.first?.let { contact ->
                    handleMoreOptionsContact(contact)
                } ?: handleMoreOptionsDefault(phoneNumber)
            }
        }
    }

    fun onMoreOptionSelected(moreOption: MoreOption, context: Context) {
        when (moreOption) {
            MoreOption.ADD_CONTACT -> {
                context.addContact(_phoneNumber)
            }

            // Nothing happens when no contact was found or when no lookup URI can be built.
            MoreOption.EDIT_CONTACT -> {
                _contact.value?.let {
                    getContactUri(it)?.let { uri ->
                        context.editContact(uri)
                    }
                }
            }

            MoreOption.MESSAGES -> {
                context.sendTextMessage(_phoneNumber)
            }
        }
    }

    /**
     * Builds the contact lookup URI from the numeric id and the lookup key, which is what the edit
     * action opens.
     */
    fun getContactUri(contact: ACContact): Uri? {
        return ContactsContract.Contacts.getLookupUri(contact.contactIdSimple.toLong(), contact.lookUpKey)
    }

    /**
     * Returns a new list on each call, with ADD_CONTACT placed before MESSAGES.
     */
    fun handleMoreOptionsDefault(phoneNumber: String?): MutableList<MoreOption> {
        val moreOptions = mutableListOf<MoreOption>()

        moreOptions.add(MoreOption.ADD_CONTACT)
        moreOptions.add(MoreOption.MESSAGES)

        return moreOptions
    }

    /**
     * EDIT_CONTACT takes the place of ADD_CONTACT because the number already belongs to a saved
     * contact.
     */
    fun handleMoreOptionsContact(contact: ACContact): MutableList<MoreOption> {
        val moreOptions = mutableListOf<MoreOption>()

        moreOptions.add(MoreOption.EDIT_CONTACT)
        moreOptions.add(MoreOption.MESSAGES)

        return moreOptions
    }

}
