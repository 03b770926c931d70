/*
 * Backs the settings screen: onViewLoaded reads the stored preferences, consent state, languages
 * and accounts into LiveData and StateFlow fields, and each on…Selected handler writes the user's
 * choice through a use case before updating the matching field. Theme and language changes also
 * send a one-shot needRecreateView event so the view can rebuild itself. The after-call switch
 * goes through library objects resolved lazily from Koin. Language, the selected account and the
 * account list are collected from flows in viewModelScope, so they keep updating until the
 * ViewModel is cleared.
 */
package com.torteren.contact.call.phonecontact.presentation.settings

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetLanguagesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedLanguageUseCase
import com.milavia.aftercall.configuration.ACUpdateAfterCallSettings
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Two constructor parameters share the GetAccountsUseCase type: getAccountsUseCase supplies the
 * selected account and accountsUseCase supplies the account list.
 */
class SettingsPreferencesViewModel(
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    private val getAccountsUseCase: GetAccountsUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getLanguagesUseCase: GetLanguagesUseCase,
    private val getContactsCriteriaUseCase: GetContactsCriteriaUseCase,
    private val updateContactsCriteriaUseCase: UpdateContactsCriteriaUseCase,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val updateSelectedLanguageUseCase: UpdateSelectedLanguageUseCase,
    private val accountsUseCase: GetAccountsUseCase,
    private val updateSelectedAccountUseCase: UpdateSelectedAccountUseCase
) : ViewModel() {
    /**
     * True while the set-as-default prompt has not been shown yet.
     */
    private val _isDefaultCallerAppVisible = MutableLiveData<Boolean>()
    val isDefaultCallerAppVisible: LiveData<Boolean> = _isDefaultCallerAppVisible

    /**
     * True only while ads consent has not been obtained.
     */
    private val _isShowOtherSettingsCategory = MutableLiveData<Boolean>()
    val isShowOtherSettingsCategory: LiveData<Boolean> = _isShowOtherSettingsCategory

    private val _selectedContactsSortCriteria = MutableLiveData<ContactsSortCriteria>()
    val selectedContactsSortCriteria: LiveData<ContactsSortCriteria> = _selectedContactsSortCriteria

    private val _selectedContactNameOrder = MutableLiveData<ContactNameOrderCriteria>()
    val selectedContactNameOrder: LiveData<ContactNameOrderCriteria> = _selectedContactNameOrder

    private val _selectedAppTheme = MutableLiveData<SelectTheme>()
    val selectedAppTheme: LiveData<SelectTheme> = _selectedAppTheme

    /**
     * A SharedFlow with no replay, so the view gets the event only if it is collecting when emit
     * runs; an event sent with no collector is dropped.
     */
    private val _needRecreateView = MutableSharedFlow<Boolean>()
    val needRecreateView: SharedFlow<Boolean> = _needRecreateView

    /**
     * Null until the language flow delivers its first value.
     */
    private val _selectedLanguage = MutableStateFlow<Language?>(null)
    val selectedLanguage: StateFlow<Language?> = _selectedLanguage

    /**
     * Holds an empty string when no account is selected.
     */
    private val _selectedAccount = MutableStateFlow("")
    val selectedAccount: StateFlow<String> = _selectedAccount

    private val _isThemeUnlocked = MutableLiveData<Boolean>()
    val isThemeUnlocked: LiveData<Boolean> = _isThemeUnlocked

    private val _accounts = MutableStateFlow<List<AccountSource>>(emptyList())
    val accounts: StateFlow<List<AccountSource>> = _accounts

    /**
     * The after-call library adds these definitions to Koin only once it is configured, so they are
     * looked up lazily, when the after-call switch is used.
     */
    private val afterCallSettings: ACUpdateAfterCallSettings by KoinJavaComponent.inject(ACUpdateAfterCallSettings::class.java)
    private val afterCallPermissionsManager: ACPermissionsManager by KoinJavaComponent.inject(ACPermissionsManager::class.java)

    /**
     * Starts from the stored after-call setting the first time it is read.
     */
    private val _isShowAfterCall by lazy { MutableLiveData(afterCallSettings.getShowAfterCall) }
    /**
     * The first read builds _isShowAfterCall, which resolves afterCallSettings through Koin at
     * that moment.
     */
    val isShowAfterCall: LiveData<Boolean> get() = _isShowAfterCall

    /**
     * One-off request to ask for the after-call permissions, so it is not repeated after a rotation.
     */
    private val _askForAfterCallPermissions = SingleLiveEvent<Boolean>()
    val askForAfterCallPermissions: LiveData<Boolean> = _askForAfterCallPermissions

    /**
     * Each fetch that sets LiveData.value must run on the main thread. Every call launches new
     * collecting coroutines for the language, the selected account and the accounts, so calling it
     * twice runs those collectors twice.
     */
    fun onViewLoaded() {
        fetchIsDefaultAppCaller()
        fetchIsConsentStatus()
        fetchSelectedContactsSortBy()
        fetchSelectedContactNameOrder()
        fetchSelectedAppTheme()
        fetchSelectedLanguage()
        fetchDefaultSelectedAccount()
        fetchIsThemeUnlocked()
        fetchAccounts()
    }

    /**
     * Only FIRST_NAME and SURNAME_NAME are ever stored or shown. For example, IS_STARRED is saved
     * and published as FIRST_NAME. The value is persisted before the LiveData changes.
     */
    fun onContactsSortBySelected(selectedSortCriteriaTitle: ContactsSortCriteria) {
        val selectedSortCriteria = when(selectedSortCriteriaTitle) {
            ContactsSortCriteria.FIRST_NAME -> ContactsSortCriteria.FIRST_NAME
            ContactsSortCriteria.SURNAME_NAME -> ContactsSortCriteria.SURNAME_NAME
            // Not offered as settings; the sorter treats them as first-name order.
            ContactsSortCriteria.FULL_NAME, ContactsSortCriteria.IS_STARRED,
            ContactsSortCriteria.IS_SELECTED -> ContactsSortCriteria.FIRST_NAME
        }

        updateContactsCriteriaUseCase.updateContactsSortCriteria(selectedSortCriteria)
        _selectedContactsSortCriteria.value = selectedSortCriteria
    }

    /**
     * The mapping is one-to-one. The value is persisted through the use case and then published.
     */
    fun onContactNameOrderSelected(selectedNameOrderCriteria: ContactNameOrderCriteria) {
        val criteria = when(selectedNameOrderCriteria) {
            ContactNameOrderCriteria.NAME_SURNAME -> ContactNameOrderCriteria.NAME_SURNAME
            ContactNameOrderCriteria.SURNAME_NAME -> ContactNameOrderCriteria.SURNAME_NAME
        }
        updateContactsCriteriaUseCase.updateContactNameOrderCriteria(criteria)
        _selectedContactNameOrder.value = criteria
    }

    /**
     * setDefaultNightMode applies the mode to the whole app. The theme is then persisted and a
     * recreate event is sent; _selectedAppTheme itself is not updated here.
     */
    fun onAppThemeSelected(selectedTheme: SelectTheme) {
        val selectedAppTheme = when(selectedTheme) {
            SelectTheme.LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                SelectTheme.LIGHT
            }
            SelectTheme.DARK -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                SelectTheme.DARK
            }
            SelectTheme.DEFAULT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                SelectTheme.DEFAULT
            }
        }
        updatePreferencesUseCase.updateSelectedThemeApp(selectedAppTheme)
        viewModelScope.launch {
            // emit is a suspend call, so it runs in a coroutine; the theme is already saved by
            // this point.
            _needRecreateView.emit(true)
        }
    }

    /**
     * Only persists the flag; isThemeUnlocked shows the new value after the next onViewLoaded.
     */
    fun onThemeUnlocked(context: Context, unlockTheme: Boolean) {
        updatePreferencesUseCase.setThemeUnlocked(unlockTheme)
    }

    /**
     * String forms for the preference screen, whose lists hold each option's title (or its enum
     * name); a value that matches no option is ignored.
     */
    fun onContactsSortBySelected(context: Context, selectedValue: String) {
        // An entry matches by its enum name or by its localized title. Entries whose titleResource
        // is -1 are matched by name only, so getString is never called with that id. For example,
        // "SURNAME_NAME" selects SURNAME_NAME.
        ContactsSortCriteria.entries.find { it.name == selectedValue ||
                (it.titleResource != -1 && context.getString(it.titleResource) == selectedValue)
        }?.let { onContactsSortBySelected(it) }
    }

    fun onContactNameOrderSelected(context: Context, selectedValue: String) {
        // The first entry whose name or localized title equals the value wins; with no match,
        // nothing is stored.
        ContactNameOrderCriteria.entries.find { it.name == selectedValue ||
                context.getString(it.titleResource) == selectedValue
        }?.let { onContactNameOrderSelected(it) }
    }

    fun onAppThemeSelected(context: Context, selectedValue: String) {
        // Matches the same way as the other string handlers and then applies the theme through
        // onAppThemeSelected(SelectTheme).
        SelectTheme.entries.find { it.name == selectedValue ||
                context.getString(it.titleResource) == selectedValue
        }?.let { onAppThemeSelected(it) }
    }

    /**
     * Stores the after-call switch in the library's settings; switching it on asks for the
     * after-call permissions that are still missing.
     */
    fun onAfterCallAccepted(isAccepted: Boolean, activity: Activity) {
        // The library setting is written first, so the stored value and the LiveData agree before
        // any permission prompt.
        afterCallSettings.setShowAfterCall(isAccepted)
        _isShowAfterCall.value = isAccepted
        // Switching off, or switching on with every required permission already granted, asks for
        // nothing.
        if (isAccepted && !afterCallPermissionsManager.areRequiredPermissionsGranted) {
            _askForAfterCallPermissions.value = true
        }
    }

    /** private methods */
    private fun fetchIsDefaultAppCaller() {
        // The prompt stays visible until the preference records that it was shown.
        _isDefaultCallerAppVisible.value = !getPreferencesUseCase.isSetAsDefaultWasShown
    }

    private fun fetchIsConsentStatus() {
        // Read once per onViewLoaded; later consent changes show up only on the next call.
        _isShowOtherSettingsCategory.value = !adsConsentManagerCoordinator.isConsentObtained()
    }

    private fun fetchSelectedContactsSortBy() {
        _selectedContactsSortCriteria.value = getContactsCriteriaUseCase.contactsSortCriteria
    }

    private fun fetchSelectedContactNameOrder() {
        _selectedContactNameOrder.value = getContactsCriteriaUseCase.contactNameOrderCriteria
    }

    private fun fetchSelectedAppTheme() {
        // A null preference becomes an empty string, and any name themeBy does not recognise falls
        // back to DEFAULT.
        val internalSelectedTheme = SelectTheme.themeBy(getPreferencesUseCase.selectedThemApp ?: "") ?: SelectTheme.DEFAULT
        _selectedAppTheme.value = internalSelectedTheme
    }

    private fun fetchSelectedLanguage() {
        viewModelScope.launch {
            // flowOn moves only the upstream work to IO; collect runs on viewModelScope's
            // dispatcher and keeps going for the ViewModel's lifetime.
            getLanguagesUseCase.languageSelected.flowOn(Dispatchers.IO).collect {
                _selectedLanguage.value = it
            }
        }
    }

    private fun fetchDefaultSelectedAccount() {
        viewModelScope.launch {
            // A null account clears the field to an empty string instead of leaving the previous
            // name.
            getAccountsUseCase.getSelectedAccount().flowOn(Dispatchers.IO)
                .collect { signAccount ->
                signAccount?.let {
                    _selectedAccount.value = it.publicName
                } ?: run { _selectedAccount.value = "" }
            }
        }
    }

    private fun fetchIsThemeUnlocked() {
        _isThemeUnlocked.value = getPreferencesUseCase.isThemeUnlocked
    }

    private fun fetchAccounts() {
        // The whole coroutine runs on IO; writing StateFlow.value from that thread is allowed.
        viewModelScope.launch(Dispatchers.IO) {
            accountsUseCase.getAccounts().flowOn(Dispatchers.IO).collect {
                _accounts.value = it
            }
        }
    }
    /** public methods */
    fun changeAccountSelected(account: AccountSource) {
        // The name is shown at once, before the update finishes; the selected-account collector
        // can later replace it with whatever the stored selection emits.
        _selectedAccount.value = account.publicName
        viewModelScope.launch {
            updateSelectedAccountUseCase(account)
        }
    }

    /**
     * The new language is published first, then stored, and the recreate event is sent only after
     * the update call returns, so a rebuilt view reads the new language.
     */
    fun onLanguageSelectedConfirm(context:Context, language: Language) {
        viewModelScope.launch {
            _selectedLanguage.value = language
            updateSelectedLanguageUseCase(context = context, language = language)
            _needRecreateView.emit(true)
        }
    }
}
