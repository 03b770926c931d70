/*
 * Records through the preferences use case that the set-as-default prompt has been shown. The
 * fragment calls this only after the role request returns RESULT_OK.
 */
package com.torteren.contact.call.phonecontact.presentation.setAsDefault

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase

class SetAsDefaultViewModel(private val updatePreferencesUseCase: UpdatePreferencesUseCase) : ViewModel() {

    // region Actions
    fun updateSetAsDefaultShown() = updatePreferencesUseCase.updateIsSetAsDefaultShown(true)
    // endregion
}
