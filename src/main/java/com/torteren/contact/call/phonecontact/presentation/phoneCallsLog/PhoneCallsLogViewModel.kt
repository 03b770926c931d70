/*
 * Backs a screen that shows one phone number's call history with the matching contact's name,
 * photo and number-type label, and decides whether a native ad may be shown. onViewLoaded starts
 * two independent coroutines. One zips a contact flow with a call-log flow into PhoneCallsLogInfo
 * and toggles the loading flag around it. The other checks ad consent and either signals the view
 * to request consent or initializes ads. Once consent has been requested, the view calls
 * onConsentRequested, which checks consent again before initializing.
 */
package com.torteren.contact.call.phonecontact.presentation.phoneCallsLog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.useCases.GetCallLogUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemCallLogMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneCallsLogViewModel(
    private val application: Application,
    private val getCallLogUseCase: GetCallLogUseCase,
    private val getContactsUseCase: GetContactsUseCase,
    private val callLogToItemCallLogMapper: CallLogToItemCallLogMapper,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val adsConfiguration: ContactAdsConfiguration
) : AndroidViewModel(application) {

    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading

    private val _isRequireObtainConsent = SingleLiveEvent<Boolean>()
    val isRequireObtainConsent = _isRequireObtainConsent

    /**
     * Starts as (true, empty id) until initialization reports back; after that, the flag is true
     * only when initialization completed and ads are enabled, paired with the configured native ad
     * id.
     */
    private val _canShowNativeAd = MutableStateFlow<Pair<Boolean, String>>(Pair(true,""))
    val canShowNativeAd = _canShowNativeAd.asStateFlow()

    private val _callsLog = MutableStateFlow<PhoneCallsLogInfo?>(null)
    val callsLog: StateFlow<PhoneCallsLogInfo?> = _callsLog

    /**
     * Assigned by onViewLoaded; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber : String

    fun onViewLoaded(phoneNumber : String, contactId : Int){
        this.phoneNumber = phoneNumber
        fetchConsentStatus()
        fetchContactCallsLog(contactId, phoneNumber)
    }

    private fun fetchContactCallsLog(contactId : Int, phoneNumber : String) {
        _showLoading.value = true
        viewModelScope.launch {
            val contact = getContactsUseCase.getContact(contactId)
            // zip pairs emissions one to one and stops when either flow completes, so a new
            // call-log emission is published only when the contact flow also emits again.
            contact.zip(getCallLogUseCase.phoneCallsLog(phoneNumber)){ contact, logs->
                val contactFullName = contact?.getContactFullName()
                val contactPhotoUri = contact?.contactPhotoUri
                // Label of the type of the contact's number matching phoneNumber, or empty
                val phoneNumerType = contact?.contactPhoneNumbers?.find {
                    it.comparePhoneWith(phoneNumber)
                }?.type?.phoneNumberTypeTitleResource?.let{res ->
                    application.resources.getString(res)
                } ?: ""
                PhoneCallsLogInfo(
                    logs, phoneNumber, phoneNumerType,
                    contactFullName, contactPhotoUri
                )
            }.flowOn(Dispatchers.IO)
                .collect {
                _callsLog.value = it
                // Loading is cleared only by an emission; if the zipped flow emits nothing or
                // fails, showLoading stays true.
                _showLoading.value = false
            }
        }
    }

    private fun fetchConsentStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            if (adsConsentManagerCoordinator.isConsentObtained()) {
                initializeAds()
            } else {
                withContext(Dispatchers.Main) {
                    // The coroutine runs on IO, so it switches to Main before setting the event
                    // value.
                    _isRequireObtainConsent.setValue(true)
                }
            }
        }
    }

    fun onConsentRequested(){
        viewModelScope.launch(Dispatchers.IO) {
            initializeAds()
        }
    }

    private suspend fun initializeAds(){
        // Checked again here so that onConsentRequested initializes nothing when consent still
        // isn't obtained.
        if (adsConsentManagerCoordinator.isConsentObtained()){
            adsConfiguration.initializeAds({ isInitializationComplete ->
                viewModelScope.launch(Dispatchers.Main){
                    _canShowNativeAd.value = Pair(isInitializationComplete && adsConfiguration.areAdsEnabled,
                        adsConfiguration.adCallPhoneLogNativeId)
                }
            })
        }
    }
}
