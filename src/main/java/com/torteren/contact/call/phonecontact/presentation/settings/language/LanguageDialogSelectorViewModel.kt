/*
 * Holds the language list for the selector dialog as a StateFlow that starts empty. Calling
 * onViewLoaded starts collecting from the use case, running it on the IO dispatcher. Each list it
 * emits is published as the new value until the ViewModel's scope is cancelled.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LanguageDialogSelectorViewModel(
    private val getLanguagesUseCase: GetLanguagesUseCase
): ViewModel() {

    private val _languages: MutableStateFlow<List<Language>> = MutableStateFlow(emptyList())
    val languages: StateFlow<List<Language>> = _languages

    /**
     * Each call launches a new collector, so repeated calls leave several running, and each one
     * overwrites the value.
     */
    fun onViewLoaded() {
        fetchLanguages()
    }

    private fun fetchLanguages() {
        viewModelScope.launch {
            getLanguagesUseCase
                .languages()
                .flowOn(Dispatchers.IO)
                .collect {
                    _languages.value = it
                }
        }
    }
}
