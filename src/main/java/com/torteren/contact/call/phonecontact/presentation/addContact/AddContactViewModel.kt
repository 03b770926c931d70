/*
 * Runs the screen that edits an existing contact or creates a new one. onViewLoaded starts ad
 * loading and account collection, then loads a contact by id or by phone number, or builds an
 * empty one. Results land in StateFlows the view observes, while one-off signals (loading,
 * snackbar, interstitial ad, navigate back) go through SingleLiveEvents. The selected account is
 * found by matching the stored selection's name against the collected account list, and the first
 * match found is kept as the contact's original account. onSaveContact updates when
 * contactIdSimple is positive and creates otherwise, then refreshes cached data and tells the
 * screen to finish.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.domain.useCases.CreateContactUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetAccountsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateSelectedAccountUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.SnackbarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AddContactViewModel(
    private val accountsUseCase: GetAccountsUseCase,
    private val getAccountsUseCase: GetAccountsUseCase,
    private val getContactsUseCase: GetContactsUseCase,
    private val updateSelectedAccountUseCase: UpdateSelectedAccountUseCase,
    private val updateContactsUseCase: UpdateContactsUseCase,
    private val createContactUseCase: CreateContactUseCase,
    private val updateAllCacheDataUseCase: UpdateAllCacheDataUseCase,
    private val contactsAdsAdapter: ContactsAdsAdapter,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val adsConfiguration: ContactAdsConfiguration,
) : ViewModel() {
    val showLoading = SingleLiveEvent<Boolean>()
    val snackbarEvent = SingleLiveEvent<SnackbarEvent>()

    /**
     * Pair of whether ads are enabled and the interstitial unit id; it is set only after a
     * successful save, just before navigateBack.
     */
    val canShowInterstitialAd = SingleLiveEvent<Pair<Boolean, String?>>()
    val navigateBack = SingleLiveEvent<Boolean>()

    private val _accounts = MutableStateFlow<List<AccountSource>>(emptyList())
    val accounts: StateFlow<List<AccountSource>> = _accounts
    private val _selectedAccount = MutableStateFlow<AccountSource?>(null)
    val selectedAccount: StateFlow<AccountSource?> = _selectedAccount

    private val _contact = MutableStateFlow<Contact?>(null)
    val contact: StateFlow<Contact?> = _contact

    /**
     * Set once, by updateOriginContactAccount, and passed to updateContact as the old account next
     * to the currently selected one.
     */
    private var contactOriginalAccount: AccountSource? = null

    /**
     * -1 marks "no id"; onViewLoaded fetches by id for any value >= 0, so 0 counts as an id.
     */
    var contactId: Int = -1
    var phoneNumber: String = ""

    private var isCreateContactFlow: Boolean = false

    fun onViewLoaded(contactId: Int?, phoneNumber: String?) {
        this.contactId = contactId ?: -1
        this.phoneNumber = phoneNumber ?: ""

        loadAds()

        fetchAccounts()
        // A contact id wins over a phone number; with neither, the screen starts a new, empty
        // contact and nothing is fetched.
        when {
            this.contactId >= 0 -> {
                showLoading.value = true
                fetchContactById(this.contactId)
            }

            this.phoneNumber.isNotBlank() -> {
                showLoading.value = true
                fetchContactByPhoneNumber(this.phoneNumber)
            }

            else -> {
                handleContactData()
            }
        }
    }

    /**
     * The flow is set before the choice is persisted; a later emission from the selected-account
     * collector overwrites it with the matching entry from _accounts.
     */
    fun changeAccountSelected(account: AccountSource) {
        viewModelScope.launch {
            _selectedAccount.value = account
            updateSelectedAccountUseCase(account)
        }
    }

    /**
     * Saving needs accounts. An update needs both the original and the selected account, and a
     * create needs the selected one; any missing one makes isSaved false and shows the error
     * snackbar. Example: contactIdSimple 0 with no selected account gives false and the error
     * message.
     */
    fun onSaveContact(context: Context, contact: Contact) {
        showLoading.value = true
        viewModelScope.launch {
            val isSaved = if (contact.contactIdSimple > 0) {

                contactOriginalAccount?.let { oldAccount ->
                    selectedAccount.value?.let { selectedAccount ->
                        updateContactsUseCase.updateContact(contact, oldAccount, selectedAccount)
                    } ?: false
                } ?: false

            } else {
                selectedAccount.value?.let { selectedAccount ->
                    createContactUseCase(contact, selectedAccount)
                } ?: false
            }

            // Cache data is refreshed before manageFinishState emits the ad pair and navigateBack;
            // loading is cleared afterwards.
            if (isSaved) {
                updateAllCacheDataUseCase()
                manageFinishState()

                showLoading.value = false
                snackbarEvent.value = SnackbarEvent(
                    context.getString(R.string.contact_saved),
                    SnackbarEvent.SnackbarType.SUCCESS
                )

            } else {
                showLoading.value = false
                snackbarEvent.value = SnackbarEvent(
                    context.getString(R.string.contact_saved_error),
                    SnackbarEvent.SnackbarType.ERROR
                )

            }
        }
    }

    /**
     * Writes both photo fields on the current Contact object in place, so no new value is emitted
     * to contact; with no contact loaded nothing changes.
     */
    fun onContactImageChanged(image: Uri?) {
        _contact.value?.contactPhotoUri = image.toString()
        _contact.value?.contactPhotoThumbUri = image.toString()
    }

    /**
     * Each account-list emission replaces _accounts and launches a new selected-account
     * collection, so names are matched against the newest list.
     */
    private fun fetchAccounts() = viewModelScope.launch {
        accountsUseCase.getAccounts().flowOn(Dispatchers.IO).collect {
            _accounts.value = it
            updateSelectedAccount()
        }
    }

    private fun updateSelectedAccount() = viewModelScope.launch {
        // The lambda parameter shadows the property, hence the this@AddContactViewModel qualifier
        // below. A null stored selection becomes "", and the result is whichever account
        // compareAreEquals matches to "", or null when none does.
        getAccountsUseCase.getSelectedAccount().flowOn(Dispatchers.IO).collect { _selectedAccount ->
            val selectedAccountName = _selectedAccount?.name ?: ""
            this@AddContactViewModel._selectedAccount.value =
                _accounts.value.find { it.name.compareAreEquals(selectedAccountName) }
            this@AddContactViewModel._selectedAccount.value?.let {
                updateOriginContactAccount(it)
            }
        }
    }

    /**
     * Only the first emission fills the contact; once _contact is non-null, later emissions do not
     * replace what the screen already shows.
     */
    private fun fetchContactById(contactId: Int) = viewModelScope.launch {
        getContactsUseCase.getContact(contactId).flowOn(Dispatchers.IO).collect {
            if (_contact.value == null) {
                handleContactData(contact = it)
            }
        }
    }

    /**
     * Same first-emission guard; if the lookup emits null, handleContactData starts a new contact
     * prefilled with this number.
     */
    private fun fetchContactByPhoneNumber(phoneNumber: String) =
        viewModelScope.launch {
            getContactsUseCase.getContact(phoneNumber).flowOn(Dispatchers.IO).collect {
                if (_contact.value == null) {
                    handleContactData(contact = it, phoneNumber = phoneNumber)
                }
            }
        }

    private fun handleContactData(
        contact: Contact? = null,
        phoneNumber: String? = null
    ) {
        // A null contact switches to the create flow. The new Contact holds the number as MAIN, or
        // no numbers when it is null or blank. Loading is hidden in both cases.
        _contact.value = contact ?: run {
            isCreateContactFlow = true
            Contact(
                contactPhoneNumbers = buildList {
                    if (!phoneNumber.isNullOrBlank()) {
                        add(PhoneNumber(phoneNumber, PhoneNumberType.MAIN))
                    }
                }
            )
        }
        showLoading.value = false
    }

    private fun updateOriginContactAccount(selectedAccount: AccountSource?) {
        // Only the first account passed in is kept, so later selections, including those made
        // through changeAccountSelected, leave the original untouched.
        if (contactOriginalAccount == null) {
            contactOriginalAccount = selectedAccount
        }
    }

    private fun loadAds() {
        // Consent is checked on the IO dispatcher; the initialization callback moves back to Main
        // to load the interstitial. Inside that launch, this is the coroutine's scope, not the
        // ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            if (adsConsentManagerCoordinator.isConsentObtained()) {
                adsConfiguration.initializeAds {
                    viewModelScope.launch(Dispatchers.Main) {
                        contactsAdsAdapter.loadInterstitialAd(
                            adsConfiguration.adContactDetailInterstitialId,
                            this.getTagName(),
                            null
                        )
                    }
                }
            }
        }
    }

    private fun manageFinishState() {
        canShowInterstitialAd.value =
            Pair(
                first = adsConfiguration.areAdsEnabled,
                second = adsConfiguration.adContactDetailInterstitialId
            )
        navigateBack.value = true
    }
}
