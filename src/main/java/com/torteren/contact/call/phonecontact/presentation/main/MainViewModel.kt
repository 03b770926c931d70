/*
 * Supplies the main screen with the onboarding-completed flag read through the preferences use
 * case, which decides whether the open-app ad may show.
 */
package com.torteren.contact.call.phonecontact.presentation.main

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase

class MainViewModel(private val getPreferencesUseCase: GetPreferencesUseCase): ViewModel() {
    fun isOnboardingDone(): Boolean {
        return getPreferencesUseCase.isOnboardingDone
    }
}
