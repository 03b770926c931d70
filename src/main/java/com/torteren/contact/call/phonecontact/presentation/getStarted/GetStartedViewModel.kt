/*
 * Passes flag updates from the get-started screen to the preferences use case, with each method
 * writing one stored value. Recording the consent result also starts ad initialization on the IO
 * dispatcher inside viewModelScope. That work is cancelled if the view model is cleared before it
 * finishes.
 */
package com.torteren.contact.call.phonecontact.presentation.getStarted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetStartedViewModel(private val updatePreferencesUseCase: UpdatePreferencesUseCase, private val adsConfiguration: ContactAdsConfiguration) : ViewModel() {

    fun updateIsFirstLaunch() {
        // Always stores false, so every later launch reads it as no longer the first.
        updatePreferencesUseCase.updateIsFirstLaunch(false)
    }

    fun updatePrivacyPolicyAccepted(isAccepted: Boolean) {
        updatePreferencesUseCase.updateIsPrivacyPolicyAccepted(isAccepted)
    }

    fun updateIsAppConsentShown(isAccepted: Boolean) {
        updatePreferencesUseCase.updateIsAppConsentShown(isAccepted)
        viewModelScope.launch(Dispatchers.IO) {
            adsConfiguration.initializeAds {

            }
        }

    }
}
