/*
 * Finds the contact behind a call log entry and turns it into screen state: a combined contact
 * triple, a display name and a one-line call summary. fetchContact is the entry point. Entries
 * with no phone number, and cases where permissions are missing, go straight to the text builders.
 * Otherwise it streams accounts into a contact lookup on the IO dispatcher. Each lookup result is
 * written to the private flows, and the name and summary are rebuilt only after the combined flow
 * shows that result.
 */
package com.milavia.aftercall.presentation.main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.domain.models.ACCallApp
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.domain.useCases.ACGetAccountsUseCase
import com.milavia.aftercall.domain.useCases.ACGetContactsUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ACMainViewModel(
    private val logger: ACLogger,
    private val getAccountsUseCase: ACGetAccountsUseCase,
    private val getContactsUseCase: ACGetContactsUseCase
) : ViewModel() {
    /**
     * Set before the coroutine starts, so it already holds the new entry while the lookup is still
     * running.
     */
    var callLog: ACCallLog? = null
    var callPhoneNumber: ACPhoneNumber? = null

    private val _contact = MutableStateFlow<ACContact?>(null)
    private val _voipCallApp = MutableStateFlow<ACCallApp?>(null)
    private val _phoneNumber = MutableStateFlow<ACPhoneNumber?>(null)
    /**
     * Starts only when first collected, and reports Triple(null, null, null) until then. Combine
     * can emit at once because all three sources start at null.
     */
    val contact: StateFlow<Triple<ACContact?, ACCallApp?, ACPhoneNumber?>> =
        combine(_contact, _voipCallApp, _phoneNumber) { contact, callApp, phone ->
            Triple(contact, callApp, phone)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Triple(null, null, null)
        )

    private val _contactName = MutableStateFlow("")
    val contactName = _contactName.asStateFlow()

    private val _callLogInfo = MutableStateFlow("")
    val callLogInfo = _callLogInfo.asStateFlow()

    /**
     * Each call launches a new coroutine, and earlier lookups are not cancelled, so results from
     * two calls can interleave in the same flows.
     */
    fun fetchContact(context: Context, callLog: ACCallLog) {
        this.callLog = callLog
        viewModelScope.launch {
            val phone = callLog.phoneNumber
            // An entry without a phone number takes the VoIP path, where voipCaller stands in for
            // the number when the name is built.
            if (phone == null) {
                _contact.value = null

                // _voipCallApp is only written here, so an entry without a package name leaves the
                // value set by an earlier fetch.
                if (callLog.voipAppPackageName != null) {
                    _voipCallApp.value = ACCallApp(
                        callLog.voipAppPackageName,
                        callLog.voipAppName,
                        callLog.voipAppIcon,
                        callLog.voipCaller
                    )
                }

                parseContactName(context, callLog.voipCaller)
                parseCallLogInfo(context, callLog, null)
                return@launch
            }

            // Both permissions must be granted. If either is missing, the name falls back to
            // voipCaller or the private-number text, and the summary is not rebuilt.
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                logger.logWarning(
                    tag = getTagName(),
                    message = "Required permissions no granted Manifest.permission.READ_CONTACTS or Manifest.permission.READ_PHONE_STATE"
                )
                _contact.value = null
                parseContactName(context, callLog.voipCaller)
                return@launch
            }

            // flatMapConcat runs one contact lookup per accounts emission, in order, and each
            // (contact, phoneNumber) pair it yields updates the state below.
            getAccountsUseCase
                .getAccounts()
                .flowOn(Dispatchers.IO)
                .flatMapConcat { accounts ->
                    getContactsUseCase.getContact(accounts, phone).flowOn(Dispatchers.IO)
                }
                .collect { (contact, phoneNumber) ->
                    logger.logDebug(
                        tag = getTagName(),
                        message = """
                                Contact fetched for CallLog:
                                $callLog
                                ${this@ACMainViewModel.contact}
                            """.trimIndent()
                    )
                    _contact.value = contact
                    _phoneNumber.value = phoneNumber
                    // The combined contact catches up before the name is set, so the name's
                    // observer, which reads contact.value, gets this contact and not the last one.
                    this@ACMainViewModel.contact.first { it.first == contact && it.third == phoneNumber }
                    parseContactName(context, callLog.phoneNumber, contact)
                    parseCallLogInfo(context, callLog, contact)
                }
        }
    }

    /**
     * Falls back in order: the contact's nameOrPhoneNumber, then phone, then the private-number
     * string. Blank counts as missing, so a null contact with a blank phone gives the
     * private-number text.
     */
    private fun parseContactName(context: Context, phone: String?, contact: ACContact? = null) {
        _contactName.value = contact?.nameOrPhoneNumber.takeUnless { it.isNullOrBlank() } ?: phone
        .takeUnless { it.isNullOrBlank() } ?: context.getString(R.string.ac_private_number)
    }

    private fun parseCallLogInfo(context: Context, callLog: ACCallLog, contact: ACContact? = null) {
        // Takes the first contact number that comparePhoneWith matches to the log's number. It is
        // null when the log has no number or nothing matches.
        val contactPhoneNumber =
            contact?.contactPhoneNumbers?.find { item -> callLog.phoneNumber?.let { item.comparePhoneWith(it) } == true }
        // The matched number's type title takes precedence over the call type's description.
        val labelText =
            context.getString(contactPhoneNumber?.type?.phoneNumberTypeTitleResource ?: callLog.callType.descriptionResource)
        // A label L with start text S gives "L, S", while a null or blank start text gives just
        // "L".
        val dateText = callLog.startTimeFormatted
            .takeUnless { it.isNullOrBlank() }?.run { ", ${callLog.startTimeFormatted}" } ?: ""

        val info = "$labelText$dateText"

        _callLogInfo.value = info
    }
}
