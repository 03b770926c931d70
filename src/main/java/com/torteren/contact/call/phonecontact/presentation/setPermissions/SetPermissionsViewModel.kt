/*
 * Holds the permission list for the permissions screen and forwards the screen's events to use
 * cases. onViewLoaded starts copying the use case's permission flow into a StateFlow that the UI
 * observes, which starts out empty. Granting permissions starts the initial data load, and
 * setOnboardingDone marks onboarding as finished.
 */
package com.torteren.contact.call.phonecontact.presentation.setPermissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import com.torteren.contact.call.phonecontact.domain.useCases.AllowPermissionsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.LoadInitialDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SetPermissionsViewModel(
    private val allowPermissionsUseCase: AllowPermissionsUseCase,
    private val loadInitialDataUseCase: LoadInitialDataUseCase,
    private val updatePreferencesUseCase: UpdatePreferencesUseCase
) :
    ViewModel() {

    private val _appPermissions = MutableStateFlow<List<AppPermission>>(emptyList())
    val appPermissions: StateFlow<List<AppPermission>> = _appPermissions

    fun onViewLoaded() {
        fetchAllowPermissions()
    }

    fun onPermissionsGranted() {
        viewModelScope.launch { loadInitialDataUseCase() }
    }

    /**
     * Each call launches a new collector that runs until the ViewModel is cleared, so calling
     * onViewLoaded twice leaves two collectors writing the same state. flowOn moves only the
     * upstream work onto IO.
     */
    private fun fetchAllowPermissions() {
        viewModelScope.launch {
            allowPermissionsUseCase.appPermissions
                .flowOn(Dispatchers.IO)
                .collect { appPermissionsList ->
                    _appPermissions.value = appPermissionsList
                }
        }
    }

    fun setOnboardingDone() {
        updatePreferencesUseCase.updateIsOnboardingDone(true)
    }
}
