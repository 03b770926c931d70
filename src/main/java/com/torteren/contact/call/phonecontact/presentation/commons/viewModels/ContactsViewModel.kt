/*
 * Holds the contact list screen state. fetchContacts maps each emission of the contacts use case
 * into storedContacts, and a search-filtered copy goes into _contacts. Favorites, selection, count
 * and phone-number lists are derived from _contacts as StateFlows. Search, long-press and reset
 * each swap in a new list instead of mutating items, so every derived flow recomputes.
 * onViewLoaded starts both contact collection and ad loading. The loading event hides the list,
 * and the clearing of loading sits at the end of fetchContacts and in the delete failure path.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.viewModels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.useCases.DeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.ShareContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.SingleLiveEvent
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.ContactToItemContactMapper
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureSuspendedExecutionTime
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize
import com.torteren.contact.call.phonecontact.presentation.home.SearchPlaceholderLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactsViewModel(
    private val getContactsUseCase: GetContactsUseCase,
    private val contactToItemContactMapper: ContactToItemContactMapper,
    private val shareContactsUseCase: ShareContactsUseCase,
    private val deleteContactsUseCase: DeleteContactsUseCase,
    private val updateAllCacheDataUseCase: UpdateAllCacheDataUseCase,
    private val getContactsCriteriaUseCase: GetContactsCriteriaUseCase,
    private val contactsSorter: ContactsSorter,
    private val contactsAdsAdapter: ContactsAdsAdapter,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val adsConfiguration: ContactAdsConfiguration
) : ViewModel() {

    private val _showLoading = SingleLiveEvent<Boolean>()
    val showLoading = _showLoading

    private val _showConfirmDeleteContact = SingleLiveEvent<Boolean>()
    val showConfirmDeleteContact = _showConfirmDeleteContact

    private val _snackbarEvent = SingleLiveEvent<SnackbarEvent>()
    val snackbarEvent = _snackbarEvent

    private val _canShowInterstitialAd = SingleLiveEvent<Pair<Boolean, String>>()
    val canShowInterstitialAd = _canShowInterstitialAd

    private val _contacts = MutableStateFlow<List<Item>>(emptyList())
    /**
     * Stays at its initial null until both sources have emitted, and WhileSubscribed stops the
     * upstream when nothing collects.
     */
    val contacts = _contacts
        // Hide contacts while loading
        .combine(showLoading.asFlow()) { contacts, loading -> if (!loading) contacts else null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The user's sort criterion is read on each emission of _contacts, so changing it alone does
     * not re-sort favorites until the list itself changes. Eagerly keeps this computed even with
     * no collector.
     */
    val favoritesContacts = _contacts.map { contacts ->
        contacts.filterIsInstance<Contact>()
            .filter { it.contactIsStarred }.sortedWith(
                contactsSorter.contactsComparator(listOf(getContactsCriteriaUseCase.contactsSortCriteria))
            )
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Share and delete read this value synchronously; because it is computed on IO after _contacts
     * changes, it can briefly lag a toggle that was just made.
     */
    val contactsSelected = _contacts.map { contacts ->
        contacts.filterIsInstance<Contact>().filter { it.isSelected }
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Stays null until ads are initialized after consent.
     */
    private val _selectedSearchPlaceholderLayout = MutableStateFlow<SearchPlaceholderLayout?>(null)
    val selectedSearchPlaceholderLayout = _selectedSearchPlaceholderLayout

    val contactsAmount = _contacts.map { contacts ->
        contacts.filterIsInstance<Contact>().size
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Sorted by the fixed pair IS_STARRED then FULL_NAME, regardless of the user's chosen
     * criterion.
     */
    val contactsWithPhoneNumber = _contacts.map { contacts ->
        contacts.filterIsInstance<Contact>()
            .filter { it.hasPhoneNumber }.sortedWith(
                contactsSorter.contactsComparator(
                    listOf(
                        ContactsSortCriteria.IS_STARRED, ContactsSortCriteria.FULL_NAME
                    )
                )
            )
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The full mapped list from the last fetch. Searches always filter from here, so successive
     * queries never narrow each other.
     */
    var storedContacts = emptyList<Item>()

    fun onViewLoaded() {
        loadAds()
        fetchContacts()
    }

    /**
     * The query last passed to onSearchQuery, which each reload of the list applies again.
     */
    private var searchQuery = ""

    private var searchJob: Job? = null

    fun onSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
        // Cancelling the previous job stops a slower earlier search from overwriting the result of
        // a later query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { _contacts.value = searchedContacts(searchQuery) }
    }

    /**
     * A blank query returns storedContacts unchanged, including any non-Contact items. A non-blank
     * query keeps only Contact items that match the normalized query. For example, a query of "
     * " shows the whole list.
     */
    private suspend fun searchedContacts(searchQuery: String) =
        if (searchQuery.isBlank()) storedContacts else
            withContext(Dispatchers.IO) {
                storedContacts.filter {
                    it is Contact && it.contactContainsSearch(searchQuery.normalize())
                }
            }

    fun onContactLongPressed(selectedContact: Contact) {
        viewModelScope.launch {
            _contacts.value = withContext(Dispatchers.IO) {
                _contacts.value.map {
                    if (it is Contact) {
                        // Toggles by contactIdSimple on the current, possibly filtered list.
                        // storedContacts is not touched, so a later search rebuilds from it and
                        // does not carry this selection over.
                        if (it.contactIdSimple == selectedContact.contactIdSimple) it.copy(isSelected = !it.isSelected)
                        else it
                    } else it
                }
            }
        }
    }

    fun shareSelectedContacts(context: Context) {
        // The selection is read before the reset; the reset runs in a coroutine and clears
        // isSelected afterwards.
        shareContactsUseCase.invoke(context, contactsSelected.value)
        resetSelectedContacts()
    }

    fun onDeleteContactsPressed() {
        _showConfirmDeleteContact.value = true
    }

    fun onDeleteContactsConfirmed(context: Context) {
        // With nothing selected this does nothing: no loading, no snackbar.
        if (contactsSelected.value.isNotEmpty()) {
            _showLoading.value = true
            viewModelScope.launch {
                // The selection is read again inside the coroutine, at the time deletion runs.
                deleteContactsUseCase(context.contentResolver, contactsSelected.value)
                    .also { isSuccess ->
                        when (isSuccess) {
                            // Loading is not cleared in this branch. The list stays hidden until
                            // fetchContacts next receives an emission and sets loading to false.
                            true -> {
                                handleOnContactsDeleted()
                                _snackbarEvent.value = SnackbarEvent(
                                    context.getString(R.string.confirm_contact_deleted),
                                    SnackbarEvent.SnackbarType.SUCCESS,
                                )
                                // Runs after the success snackbar has been posted.
                                updateAllCacheDataUseCase()
                            }

                            false -> {
                                // Clears loading so the unchanged list shows again next to the
                                // error snackbar.
                                _showLoading.value = false
                                _snackbarEvent.value = SnackbarEvent(
                                    context.getString(R.string.confirm_contact_deleted_error),
                                    SnackbarEvent.SnackbarType.ERROR,
                                )
                            }
                        }
                    }
            }
        }
    }

    fun resetSelectedContacts() {
        viewModelScope.launch {
            _contacts.value = withContext(Dispatchers.IO) {
                _contacts.value.map {
                    if (it is Contact) it.copy(isSelected = false) else it
                }
            }
        }
    }

    /**
     * Only hides the list. It reappears when fetchContacts collects the next emission and clears
     * loading.
     */
    fun onSwitchAccount() {
        _showLoading.value = true
    }

    private fun fetchContacts() {
        _showLoading.value = true
        viewModelScope.launch {
            measureSuspendedExecutionTime(tag = "ContactsViewModel fetchContacts") {
                // Each emission replaces storedContacts, sorted by the user's current criterion,
                // and republishes the searched view.
                getContactsUseCase.getContacts().flowOn(Dispatchers.IO)
                    .collect { allContactsPerAccount ->
                        storedContacts = contactToItemContactMapper.map(
                            items = allContactsPerAccount,
                            contactsSortCriteria = listOf(getContactsCriteriaUseCase.contactsSortCriteria),
                        )
                        // The last search query is applied again; a selection is cleared.
                        _contacts.value = searchedContacts(searchQuery)
                        // Runs on every emission, so it also ends a loading state set by
                        // onSwitchAccount or by a successful delete.
                        _showLoading.value = false
                    }
            }
        }
    }

    private fun loadAds() {
        viewModelScope.launch {
            // Without consent nothing is initialized: the placeholder stays null and no
            // interstitial is loaded.
            when (adsConsentManagerCoordinator.isConsentObtained()) {
                true -> {
                    adsConfiguration.initializeAds { initializationResponse ->
                        viewModelScope.launch(Dispatchers.Main) {
                            _selectedSearchPlaceholderLayout.value =
                                if (initializationResponse && adsConfiguration.areAdsEnabled) SearchPlaceholderLayout.AdsNoAccess
                                else SearchPlaceholderLayout.AdsClosed
                            contactsAdsAdapter.loadInterstitialAd(
                                adsConfiguration.adContactDetailInterstitialId,
                                getTagName(),
                                null
                            )
                        }
                    }
                }

                false -> Unit
            }
        }
    }

    /**
     * The home banner unit id, or null when none is configured.
     */
    fun getContactsAdsId(): String? = adsConfiguration.adBannerId.takeIf { it.isNotBlank() }

    private fun handleOnContactsDeleted() {
        viewModelScope.launch {
            // Posts whether ads are enabled together with the interstitial id, and the observer
            // decides whether to show it. This is sent only after a successful delete.
            _canShowInterstitialAd.value = Pair(
                adsConfiguration.areAdsEnabled, adsConfiguration.adContactDetailInterstitialId
            )
        }
    }
}
