/*
 * Runs the splash screen's startup: on view load it clears previous-version data, applies the
 * saved language and checks ad consent, the last two in separate coroutines. With a saved
 * language, each language emission sends true on languageUpdate; without one, ads initialization
 * and initial data loading start at once through onLanguageUpdated. Consent status either raises
 * isRequireObtainConsent or sets navigateToNext directly. The first-open preference decides
 * whether the app-open analytics event is sent.
 */
package com.torteren.contact.call.phonecontact.presentation.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.domain.useCases.ClearPreviousVersionDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow

class SplashViewModel(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val updateSelectedLanguageUseCase: UpdateSelectedLanguageUseCase,
    private val clearPreviousVersionDataUseCase: ClearPreviousVersionDataUseCase,
    private val loadInitialDataUseCase: LoadInitialDataUseCase,
    private val contactsAnalytics: ContactsAnalytics,
    private val adsConfiguration: ContactAdsConfiguration,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator
) : ViewModel() {
    /**
     * The default rendezvous channel makes send suspend until a collector receives, and
     * receiveAsFlow hands each value to only one collector, so an update is not replayed to a
     * later subscriber.
     */
    private val _languageUpdate = Channel<Boolean>()
    val languageUpdate = _languageUpdate.receiveAsFlow()

    // LiveData to navigate to the next screen
    private val _navigateToNext = MutableLiveData<Boolean>()
    val navigateToNext: LiveData<Boolean> get() = _navigateToNext

    private val _isRequireObtainConsent = SingleLiveEvent<Boolean>()
    val isRequireObtainConsent get() = _isRequireObtainConsent

    /**
     * The data clear runs synchronously first; the language and consent steps each launch a
     * coroutine, so they proceed concurrently with no fixed order between them.
     */
    fun onViewLoaded(context: Context) {
        clearPreviousVersionDataUseCase.invoke()
        updateSelectedLanguage(context)
        fetchConsentStatus()
    }

    fun onLanguageUpdated() {
        initializeAds()
        loadInitialData()
    }

    private fun loadInitialData() = viewModelScope.launch { loadInitialDataUseCase.invoke() }

    /**
     * flowOn(Dispatchers.IO) moves only the upstream language lookup off the main thread; the
     * update and send run in viewModelScope's context. Every emission sends true, including a null
     * language, and collection lasts as long as the flow keeps emitting.
     */
    private fun updateSelectedLanguage(context: Context) = viewModelScope.launch {
        if (getPreferencesUseCase.selectedLanguage != null) {
            getLanguagesUseCase.languageSelected
                .flowOn(Dispatchers.IO)
                .collect { item ->
                    item?.let { language ->
                        updateSelectedLanguageUseCase.invoke(context, language)
                    }
                    _languageUpdate.send(true)
                }
        } else {
            // No saved language means nothing to apply, so ads and data loading start right away.
            onLanguageUpdated()
        }
    }

    private fun initializeAds() {
        viewModelScope.launch(Dispatchers.IO) {
            // The empty callback means completion of ads initialization is not observed here.
            adsConfiguration.initializeAds {}
        }
    }

    fun sendAppOpen() {
        // On a first open the event is skipped; once updateFirstOpen clears the flag, later calls
        // send it.
        if (!getPreferencesUseCase.isFirstOpen) {
            contactsAnalytics.sendOnOpenAppEvent()
        }
    }

    fun updateFirstOpen() {
        if (getPreferencesUseCase.isFirstOpen) {
            updatePreferencesUseCase.updateIsFirstOpen(false)
        }
    }

    fun onConsentRequested() {
        _navigateToNext.value = true
    }


    private fun fetchConsentStatus(){
        viewModelScope.launch(Dispatchers.IO) {
            // The check runs on IO, but LiveData values are set inside
            // withContext(Dispatchers.Main) because setting value requires the main thread.
            val isConsentRequired = !adsConsentManagerCoordinator.isConsentObtained()
            if (isConsentRequired) {
                withContext(Dispatchers.Main){
                _isRequireObtainConsent.value = true
                }
            } else {
                withContext(Dispatchers.Main){
                    onConsentRequested()
                }
            }
        }
    }
}
