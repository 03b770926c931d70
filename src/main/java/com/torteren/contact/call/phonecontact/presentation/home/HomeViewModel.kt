/*
 * Holds the home screen's state: the ad consent check, the banner ad flag, the account list and
 * the selected account. onViewLoaded starts two separate coroutines, one checking consent and one
 * collecting accounts, and neither waits for the other. With consent, ads are initialized and the
 * banner pair is published on Main; without it, a one-shot event asks the UI for consent. Each
 * accounts emission re-matches the stored selection by name, while changeAccountSelected sets the
 * selection locally and then persists it.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val accountsUseCase: GetAccountsUseCase,
    private val getAccountsUseCase: GetAccountsUseCase,
    private val updateSelectedAccountUseCase: UpdateSelectedAccountUseCase,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val adsConfiguration: ContactAdsConfiguration,
) : ViewModel() {

    /**
     * Set to true only when consent has not been obtained; nothing in this class sets it to false.
     */
    private val _isRequireObtainConsent = SingleLiveEvent<Boolean>()
    val isRequireObtainConsent: SingleLiveEvent<Boolean> = _isRequireObtainConsent

    /**
     * First is whether a banner may show, second is the banner unit id; it starts as true with an
     * empty id until ad initialization reports back.
     */
    private val _canShowBannerAd = MutableStateFlow(Pair(true,""))
    val canShowBannerAd = _canShowBannerAd.asStateFlow()

    private val _accounts = MutableStateFlow(emptyList<AccountSource>())
    val accounts: StateFlow<List<AccountSource>> = _accounts

    private val _selectedAccount = MutableStateFlow<AccountSource?>(null)
    val selectedAccount: StateFlow<AccountSource?> = _selectedAccount

    private val _contact = MutableStateFlow<Contact?>(null)
    val contact: StateFlow<Contact?> = _contact

    fun onViewLoaded() {
        fetchConsentStatus()
        fetchAccounts()
    }

    fun changeAccountSelected(account: AccountSource) {
        // The selection is published at once, so observers see it before the use case finishes
        // storing it.
        _selectedAccount.value = account
        viewModelScope.launch {
            updateSelectedAccountUseCase(account)
        }
    }

    fun onConsentRequested() {
        viewModelScope.launch(Dispatchers.IO) {
            // Without consent this does nothing, and the banner pair keeps its current value.
            if (adsConsentManagerCoordinator.isConsentObtained()) {
                adsConfiguration.initializeAds { adsAreInitialized ->
                    viewModelScope.launch(Dispatchers.Main) {
                        // Written on Main whatever thread the callback uses; initialized with ads
                        // disabled gives Pair(false, id).
                        _canShowBannerAd.value = Pair((adsAreInitialized && adsConfiguration.areAdsEnabled), adsConfiguration.adBannerId)
                    }
                }
            }
        }
    }

    private fun fetchConsentStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Missing consent raises the request event on Main, while existing consent goes
            // straight to ad initialization.
            if (!adsConsentManagerCoordinator.isConsentObtained()) {
                withContext(Dispatchers.Main) {
                    _isRequireObtainConsent.value = true
                }
            } else {
                onConsentRequested()
            }
        }
    }

    private fun fetchAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            accountsUseCase.getAccounts().flowOn(Dispatchers.IO)
                .collect { accounts ->
                    _accounts.value = accounts
                    // Each new accounts list re-runs the name match, so a stored selection
                    // resolves once accounts have loaded.
                    updateSelectedAccount()
                }
        }
    }

    // Matches the stored selected account against the loaded accounts by name
    private fun updateSelectedAccount() {
        viewModelScope.launch {
            getAccountsUseCase.getSelectedAccount().flowOn(Dispatchers.IO).collect { account ->
                _selectedAccount.value = _accounts.value.find {
                    // A null stored account is compared as an empty name; if nothing matches, find
                    // returns null and the selection is cleared.
                    it.name.compareAreEquals(account?.name.orEmpty())
                }
            }
        }
    }

}
