/*
 * Drives a contact-detail screen: it looks up one contact by id or by phone number and turns it
 * into header data, information rows, about rows and a list of allowed actions, each held in its
 * own StateFlow. The screen calls onViewLoaded first. The fetch functions then collect use-case
 * flows on IO and pass each emitted contact through handleContactDetailsData, which fills every
 * flow in a fixed order. User actions either start intents through Context helpers or run
 * star/delete use cases that report back through the loading, snackbar, confirm-delete and
 * navigate-back flows. Ads load in parallel and are exposed as LiveData pairs of a show flag and
 * an ad unit id.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.useCases.DeleteContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.ShareContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateContactsUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.addIfNotNull
import com.torteren.contact.call.phonecontact.presentation.commons.utils.dateToMillis
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeACall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeAVideoCall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.openCalendarAtDate
import com.torteren.contact.call.phonecontact.presentation.commons.utils.openWebPage
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendEmail
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendTextMessage
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.SnackbarEvent
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailData
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItem
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The Application is kept for resolving strings and resources while building rows, so row text
 * follows the app's current locale rather than any screen context.
 */
class ContactDetailViewModel(
    private val application: Application,
    private val getContactsUseCase: GetContactsUseCase,
    private val shareContactsUseCase: ShareContactsUseCase,
    private val deleteContactsUseCase: DeleteContactsUseCase,
    private val updateContactsUseCase: UpdateContactsUseCase,
    private val updateAllCacheDataUseCase: UpdateAllCacheDataUseCase,
    private val contactsAdsAdapter: ContactsAdsAdapter,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
    private val adsConfiguration: ContactAdsConfiguration) : AndroidViewModel(application) {
    /**
     * The most recently loaded contact, or null until a lookup returns one. The quick actions,
     * starring, sharing, deleting and canShowToolbarActions all read it.
     */
    var contact: Contact? = null
    var phoneNumber: String? = null
    /**
     * False for contacts whose source is SIM1 or SIM2, or whose contactIdSimple is -1 or less.
     * True when no contact is loaded, which is what lets the phone-number-only path offer CREATE.
     */
    private val canShowToolbarActions: Boolean
        get() = contact?.let {
            it.contactSource != AccountType.SIM1.value &&
                    it.contactSource != AccountType.SIM2.value &&
                    it.contactIdSimple > -1
        } ?: true

    /**
     * Set true when a load, star or delete starts, and cleared at the end of each of those paths,
     * including their error branches.
     */
    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean>
        get() = _showLoading

    /**
     * A one-shot message. The screen shows it and then calls handleSnackbarEvent to reset it to
     * null.
     */
    private val _snackbarEvent = MutableStateFlow<SnackbarEvent?>(null)
    val snackbarEvent: StateFlow<SnackbarEvent?>
        get() = _snackbarEvent

    /**
     * Raised by onDeleteContactPressed, and reset by handleConfirmDeleteContact or
     * onDeleteContactConfirmed.
     */
    private val _showConfirmDeleteContact: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showConfirmDeleteContact: StateFlow<Boolean>
        get() = _showConfirmDeleteContact

    /**
     * Becomes true only in manageFinishState, after a successful delete.
     */
    private val _navigateBack: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val navigateBack: StateFlow<Boolean>
        get() = _navigateBack

    /**
     * Header data. It stays null until handleContactData runs on one of the load paths.
     */
    private val _contactData = MutableStateFlow<ContactDetailData?>(null)
    val contactData: StateFlow<ContactDetailData?>
        get() = _contactData

    /**
     * Phone rows followed by email rows, built by handleContactInformation or by the single-row
     * phone fallback.
     */
    private val _contactInformationData = MutableStateFlow<List<ContactDetailItem>>(emptyList())
    val contactInformationData: StateFlow<List<ContactDetailItem>>
        get() = _contactInformationData

    /**
     * Company, department, job title, event, website and note rows, in that order.
     */
    private val _contactAboutData = MutableStateFlow<List<ContactDetailItem>>(emptyList())
    val contactAboutData: StateFlow<List<ContactDetailItem>>
        get() = _contactAboutData

    /**
     * Each card shows while its section has at least one row; the company card gets its rows.
     */
    val isDetailPhonesVisible = contactInformationData.map { items -> items.any { it.type == ContactDetailItemType.PHONE } }
    /**
     * These are plain Flows made with map, not StateFlows. Each collector evaluates its predicate
     * again for every new list.
     */
    val isDetailEmailsVisible = contactInformationData.map { items -> items.any { it.type == ContactDetailItemType.EMAIL } }
    val isDetailEventsVisible = contactAboutData.map { items -> items.any { it.type == ContactDetailItemType.EVENT } }
    val isDetailLinksVisible = contactAboutData.map { items -> items.any { it.type == ContactDetailItemType.WEBSITE } }
    val isDetailNotesVisible = contactAboutData.map { items -> items.any { it.type == ContactDetailItemType.NOTE } }
    /**
     * An empty list here means there are no company-type rows to show.
     */
    val isDetailCompanyVisible = contactAboutData.map { items -> items.filter { it.type == ContactDetailItemType.COMPANY } }

    /**
     * The action buttons the screen may show. handleContactAvailableActions replaces this list as
     * a whole.
     */
    private val _contactAvailableAction = MutableStateFlow<List<ContactDetailAvailableAction>>(emptyList())
    val contactAvailableAction: StateFlow<List<ContactDetailAvailableAction>>
        get() = _contactAvailableAction

    /**
     * The first value says whether ads are enabled, and the second is the interstitial unit id. It
     * is only posted from manageFinishState.
     */
    private val _canShowInterstitialAd = MutableLiveData<Pair<Boolean, String>>()
    val canShowInterstitialAd: LiveData<Pair<Boolean, String>>
        get() = _canShowInterstitialAd

    /**
     * The first value is true only when the ads SDK reported loaded and ads are enabled. The
     * banner id is sent in both cases.
     */
    private val _canShowBannerAd = MutableLiveData<Pair<Boolean, String>>()
    val canShowBannerAd: LiveData<Pair<Boolean, String>>
        get() = _canShowBannerAd

    /**
     * -1 means no id. It is overwritten with contactIdSimple, or with -1, whenever a contact is
     * handled.
     */
    var contactId: Int = -1

    /**
     * Entry point for the screen; it must run before any action handler, because the actions
     * depend on contact. Ads start loading right away, regardless of which lookup runs.
     */
    fun onViewLoaded(phoneNumber: String?, contactId: Int) {
        this.phoneNumber = phoneNumber
        this.contactId = contactId
        _showLoading.value = true
        loadAds()
        // An id of 0 or more wins over the phone number. If the id is negative and the number is
        // null or blank, no fetch starts and no lookup clears the loading flag.
        if (contactId >= 0) {
            fetchContactById(contactId)
        } else if (!phoneNumber.isNullOrBlank()) {
            fetchContactByPhoneNumber(phoneNumber)
        }
    }

    /**
     * Does nothing when no contact is loaded. Otherwise it writes the star flag through the use
     * case and only updates the header after the write reports success.
     */
    fun onContactIsStarred(isStarred: Boolean) {
        contact?.let { contact ->
            _showLoading.value = true
            viewModelScope.launch {
                val result = updateContactsUseCase.updateContactsStarred(
                    contacts = listOf(contact),
                    areStarred = isStarred
                )
                // On failure the header keeps its old favourite state and the caches are not
                // refreshed.
                if (!result) {
                    _snackbarEvent.value = SnackbarEvent(application.getString(R.string.message_error_generic), SnackbarEvent.SnackbarType.ERROR)
                    _showLoading.value = false
                    return@launch
                }
                // When the header is still null, copy is skipped and the value stays null.
                _contactData.value = _contactData.value?.copy(
                    isFavorite = isStarred
                )
                // Caches are refreshed before the success message, so other screens see the new
                // starred state.
                updateAllCacheDataUseCase()
                _snackbarEvent.value = SnackbarEvent(application.getString(if (isStarred) R.string.contact_favorite_added else R.string.contact_favorite_remove), SnackbarEvent.SnackbarType.SUCCESS)
                _showLoading.value = false
            }
        }
    }

    /**
     * A tap on the row itself behaves the same as its primary button.
     */
    fun onActionItemPressed(context: Context, item: ContactDetailItem, itemAction: ContactDetailItemAction) {
        when(itemAction) {
            ContactDetailItemAction.ITEM -> handleItemActionPrimary(context, item)
            ContactDetailItemAction.PRIMARY_ACTION -> handleItemActionPrimary(context, item)
            ContactDetailItemAction.SECONDARY_ACTION -> handleItemActionSecondary(context, item)
        }
    }

    /**
     * The call, message and video-call buttons all use the contact's default number and do nothing
     * when it is null or blank.
     */
    fun onContactActionCallPressed(context: Context) {
        contact?.getDefaultPhoneNumber()?.let { phoneNumber ->
            if (phoneNumber.isNotBlank()) {
                context.makeACall(phoneNumber)
            }
        }
    }

    fun onContactActionSendMessagePressed(context: Context) {
        contact?.getDefaultPhoneNumber()?.let { phoneNumber ->
            if (phoneNumber.isNotBlank()) {
                context.sendTextMessage(phoneNumber)
            }
        }
    }

    fun onContactActionVideoCallPressed(context: Context) {
        contact?.getDefaultPhoneNumber()?.let { phoneNumber ->
            if (phoneNumber.isNotBlank()) {
                context.makeAVideoCall(phoneNumber)
            }
        }
    }

    /**
     * This handler does not check for blank. The EMAIL action is only offered when the default
     * email is non-blank.
     */
    fun onContactActionSendEmailPressed(context: Context) {
        contact?.getDefaultEmail()?.let { email ->
            context.sendEmail(arrayOf(email))
        }
    }

    /**
     * Shares the loaded contact as a one-element list. It does nothing if no contact is loaded.
     */
    fun onShareContactPressed(context: Context) {
        contact?.let { contacts -> shareContactsUseCase(context, listOf(contacts)) }
    }

    fun onDeleteContactPressed() {
        _showConfirmDeleteContact.value = true
    }

    /**
     * Dismisses the confirmation dialog without deleting anything.
     */
    fun handleConfirmDeleteContact() {
        _showConfirmDeleteContact.update { false }
    }

    /**
     * Consumes the current snackbar so it does not show again when the flow is collected anew.
     */
    fun handleSnackbarEvent() {
        _snackbarEvent.value = null
    }

    /**
     * Runs on Main because it updates state and reads strings from the given context. The delete
     * itself goes through the ContentResolver, using the use case.
     */
    fun onDeleteContactConfirmed(context: Context) {
        _showConfirmDeleteContact.value = false
        _showLoading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            // The contact is read inside the coroutine, so a null contact ends the work here
            // without deleting.
            val contact = contact ?: return@launch
            val contentResolver = context.contentResolver
            val result = deleteContactsUseCase(contentResolver, listOf(contact))
            if (!result) {
                _showLoading.value = false
                _snackbarEvent.value = SnackbarEvent(context.getString(R.string.confirm_contact_deleted_error), SnackbarEvent.SnackbarType.ERROR)
                return@launch
            }
            // Caches are refreshed first. Then navigation and the interstitial are requested, and
            // the success message comes last.
            updateAllCacheDataUseCase()
            manageFinishState()
            _snackbarEvent.value = SnackbarEvent(context.getString(R.string.confirm_contact_deleted), SnackbarEvent.SnackbarType.SUCCESS)
            _showLoading.value = false
        }
    }

    /**
     * The use-case flow is collected for as long as the scope lives, so every new emission
     * rebuilds the whole screen state.
     */
    private fun fetchContactById(contactId: Int) {
        viewModelScope.launch {
            getContactsUseCase.getContact(
                contactId = contactId
            ).flowOn(Dispatchers.IO).collect { contact ->
                if (contact != null) {
                    handleContactDetailsData(contact)
                } else {
                    // Not found by id: retry with the raw id of the contact already loaded
                    fetchContactByRawId(
                        contactRawId = this@ContactDetailViewModel.contact?.contactRawId
                    )
                }
            }
        }
    }

    /**
     * A null raw id ends the lookup and hides loading. A raw-id flow that emits null does the
     * same.
     */
    private suspend fun fetchContactByRawId(contactRawId: Int?) {
        if (contactRawId == null) {
            _showLoading.value = false
            return
        }
        getContactsUseCase.getContactRawId(
            contactRawId = contactRawId
        ).flowOn(Dispatchers.IO).collect { contact ->
            if (contact != null) {
                handleContactDetailsData(contact)
            } else {
                _showLoading.value = false
            }
        }
    }

    /**
     * Every emission goes to handlePhoneDataContactData. A null result there still shows the bare
     * number.
     */
    private fun fetchContactByPhoneNumber(phoneNumber: String) {
        viewModelScope.launch {
            getContactsUseCase.getContact(
                phoneNumber = phoneNumber
            ).flowOn(Dispatchers.IO).collect { contact ->
                handlePhoneDataContactData(contact, phoneNumber)
            }
        }
    }

    /**
     * The row title carries the value to act on. For example, a PHONE row titled with a number
     * dials that number, and an EVENT title is turned into millis through dateToMillis so the
     * calendar opens on that date. COMPANY and NOTE rows have no primary action.
     */
    private fun handleItemActionPrimary(context: Context, item: ContactDetailItem) {
        when(item.type) {
            ContactDetailItemType.PHONE -> context.makeACall(item.title)
            ContactDetailItemType.EMAIL -> context.sendEmail(arrayOf(item.title))
            ContactDetailItemType.EVENT -> context.openCalendarAtDate(item.title.dateToMillis())
            ContactDetailItemType.WEBSITE -> context.openWebPage(item.title)
            else -> {}
        }
    }

    /**
     * Phones open a text message. Emails open the same compose screen as the primary action.
     */
    private fun handleItemActionSecondary(context: Context, item: ContactDetailItem) {
        when(item.type) {
            ContactDetailItemType.PHONE -> context.sendTextMessage(item.title)
            ContactDetailItemType.EMAIL -> context.sendEmail(arrayOf(item.title))
            else -> {}
        }
    }

    /**
     * contact is assigned first because handleContactAvailableActions reads canShowToolbarActions,
     * and that property looks at this field. Swapping these steps would judge SIM and id rules
     * against the previous contact.
     */
    private suspend fun handleContactDetailsData(contact: Contact?) {
        this.contact = contact
        contactId = contact?.contactIdSimple ?: -1
        handleContactAvailableActions(contact = contact)
        handleContactData(contact = contact)
        handleContactInformation(contact = contact)
        handleContactAbout(contact = contact)
        // flowOn only moves the upstream work to IO. The loading flag is still switched on Main
        // here.
        withContext(Dispatchers.Main) {
            _showLoading.value = false
        }
    }

    /**
     * Used only by the phone-number lookup. A found contact takes the full path. Otherwise the
     * screen is built from the number alone.
     */
    private suspend fun handlePhoneDataContactData(contact: Contact?, phoneNumber: String?) {
        if (contact != null) {
            handleContactDetailsData(contact)
        } else {
            handleContactData(phoneNumber = phoneNumber)
            handleContactAvailableActions(phoneNumber = phoneNumber)
            withContext(Dispatchers.Main) {
                // The screen shows one PHONE row with no subtitle, so the phone card is visible
                // and the row offers both call and text.
                _contactInformationData.value = listOf(
                    ContactDetailItem(
                        type = ContactDetailItemType.PHONE,
                        title = phoneNumber.orEmpty(),
                        secondaryActionResource = R.drawable.ic_text_40
                    )
                )
                _showLoading.value = false
            }
        }
    }

    /**
     * For example, a SIM1 contact with a default number and an email gets CALL, MESSAGE,
     * VIDEO_CALL and EMAIL. STARRED, EDIT, SHARE and DELETE are added only when the contact has a
     * default number as well as passing canShowToolbarActions. A contact with only an email gets
     * just EMAIL.
     */
    private fun handleContactAvailableActions(contact: Contact? = null, phoneNumber: String? = null) {
        val availableAction = if (contact != null) {
            mutableListOf<ContactDetailAvailableAction>().apply {
                if (!contact.getDefaultPhoneNumber().isNullOrBlank()) {
                    addAll(listOf(
                        ContactDetailAvailableAction.CALL,
                        ContactDetailAvailableAction.MESSAGE,
                        ContactDetailAvailableAction.VIDEO_CALL,
                    ))
                    if (canShowToolbarActions) {
                        addAll(listOf(
                            ContactDetailAvailableAction.STARRED,
                            ContactDetailAvailableAction.EDIT,
                            ContactDetailAvailableAction.SHARE,
                            ContactDetailAvailableAction.DELETE
                        ))
                    }
                }
                if (!contact.getDefaultEmail().isNullOrBlank()) {
                    add(ContactDetailAvailableAction.EMAIL)
                }
            }
        } else if (!phoneNumber.isNullOrBlank()) {
            mutableListOf<ContactDetailAvailableAction>().apply {
                addAll(listOf(
                    ContactDetailAvailableAction.CALL,
                    ContactDetailAvailableAction.MESSAGE,
                    ContactDetailAvailableAction.VIDEO_CALL,
                ))
                // In this path contact is usually null, so canShowToolbarActions is true and
                // CREATE is offered. A contact left over from an earlier load could change that.
                if (canShowToolbarActions) {
                    add(ContactDetailAvailableAction.CREATE)
                }
            }
        } else {
            mutableListOf()
        }
        _contactAvailableAction.value = availableAction
    }

    /**
     * The title falls back to the passed phone number, and then to an empty string, when the
     * contact has no usable name or number.
     */
    private fun handleContactData(contact: Contact? = null, phoneNumber: String? = null) {
        _contactData.value = ContactDetailData(
            isFavorite = contact?.contactIsStarred ?: false,
            image = contact?.contactPhotoUri,
            title = contact?.getNameOrPhoneNumber().let {
                if (it.isNullOrBlank()) {
                    phoneNumber ?: ""
                } else {
                    it
                }
            },
            contactName = contact?.getContactFullName()
        )
    }

    private fun handleContactInformation(contact: Contact?) {
        _contactInformationData.value = handleContactPhoneNumbers(contact = contact) + handleContactEmails(contact = contact)
    }

    /**
     * Default phones come first. sortedByDescending on a Boolean puts true before false and keeps
     * the original order within each group. Entries whose default number is blank are skipped.
     */
    private fun handleContactPhoneNumbers(contact: Contact?): List<ContactDetailItem> {
        return contact?.contactPhoneNumbers?.let { contacts ->
            val contactPhones = mutableListOf<ContactDetailItem>()
            contacts.sortedByDescending { it.isDefault == true }.forEach { contactPhone ->
                if (!contactPhone.getDefaultNumber().isNullOrBlank()) {
                    val subtitle = if (contactPhone.isDefault == true) {
                        // Default entries get their type label wrapped in the default-subtitle
                        // format string. Other entries show the bare type label.
                        String.format(application.getString(R.string.contact_detail_subtitle_default), application.resources.getString(contactPhone.type.phoneNumberTypeTitleResource))
                    } else {
                        application.resources.getString(contactPhone.type.phoneNumberTypeTitleResource)
                    }
                    // The display number is value, or normalizedNumber when value is blank.
                    val defaultNumber = contactPhone.value.ifBlank { contactPhone.normalizedNumber }
                    contactPhones.add(ContactDetailItem(
                        type = ContactDetailItemType.PHONE,
                        title = defaultNumber,
                        subtitle = subtitle,
                        secondaryActionResource = R.drawable.ic_text_40
                    ))
                }
            }
            contactPhones
        } ?: emptyList()
    }

    /**
     * Uses the same default-first ordering and default-subtitle rule as the phone rows. Blank
     * addresses are dropped. Each row's secondary button uses the envelope icon.
     */
    private fun handleContactEmails(contact: Contact?): List<ContactDetailItem> {
        return contact?.contactEmail?.let { contacts ->
            val contactEmails = mutableListOf<ContactDetailItem>()
            contacts.sortedByDescending { it.isDefault == true }.forEach { contactEmail ->
                if (!contactEmail.value.isNullOrBlank()) {
                    val subtitle = if (contactEmail.isDefault == true) {
                        String.format(application.getString(R.string.contact_detail_subtitle_default), application.resources.getString(contactEmail.type.emailTypeTitleResource))
                    } else {
                        application.resources.getString(contactEmail.type.emailTypeTitleResource)
                    }
                    contactEmails.add(ContactDetailItem(
                        type = ContactDetailItemType.EMAIL,
                        title = contactEmail.value,
                        subtitle = subtitle,
                        secondaryActionResource = R.drawable.ic_envelope_40
                    ))
                }
            }
            contactEmails
        } ?: emptyList()
    }

    /**
     * The order of these calls sets the row order in the about list. addIfNotNull skips company
     * fields that are absent or blank.
     */
    private fun handleContactAbout(contact: Contact?) {
        val contactAboutInformation = mutableListOf<ContactDetailItem>()
        contactAboutInformation.addIfNotNull(handleContactCompany(contact))
        contactAboutInformation.addIfNotNull(handleContactJobPosition(contact))
        contactAboutInformation.addIfNotNull(handleContactJobTitle(contact))
        contactAboutInformation.addAll(handleContactEvents(contact))
        contactAboutInformation.addAll(handleContactWebsites(contact))
        contactAboutInformation.addAll(handleContactNotes(contact))
        _contactAboutData.value = contactAboutInformation
    }

    private fun handleContactCompany(contact: Contact?): ContactDetailItem? {
        val contactCompany = contact?.company
        return if (!contactCompany.isNullOrBlank()) {
            ContactDetailItem(
                type = ContactDetailItemType.COMPANY,
                title = contactCompany,
                subtitleResource = R.string.company_title
            )
        } else {
            null
        }
    }

    /**
     * The department and job title are also typed COMPANY, so they appear in the company card.
     * Only the subtitle resource tells them apart.
     */
    private fun handleContactJobPosition(contact: Contact?): ContactDetailItem? {
        val contactJobPosition = contact?.jobPosition
        return if (!contactJobPosition.isNullOrBlank()) {
            ContactDetailItem(
                type = ContactDetailItemType.COMPANY,
                title = contactJobPosition,
                subtitleResource = R.string.department
            )
        } else {
            null
        }
    }

    private fun handleContactJobTitle(contact: Contact?): ContactDetailItem? {
        val contactJobTitle = contact?.jobTitle
        return if (!contactJobTitle.isNullOrBlank()) {
            ContactDetailItem(
                type = ContactDetailItemType.COMPANY,
                title = contactJobTitle,
                subtitleResource = R.string.title
            )
        } else {
            null
        }
    }

    private fun handleContactEvents(contact: Contact?): List<ContactDetailItem> {
        return contact?.contactEvents?.let { contacts ->
            val contactEvents = mutableListOf<ContactDetailItem>()
            // Events are ordered by their localized type label in reverse string order. For
            // example, a label starting with "O" comes before one starting with "B". Blank values
            // are skipped after sorting.
            contacts.sortedByDescending { application.resources.getString(it.type.eventTypeTitleResource) }.forEach { contactEvent ->
                if (!contactEvent.value.isNullOrBlank()) {
                    contactEvents.add(ContactDetailItem(
                        type = ContactDetailItemType.EVENT,
                        title = contactEvent.value,
                        subtitle = application.resources.getString(contactEvent.type.eventTypeTitleResource),
                    ))
                }
            }
            contactEvents
        } ?: emptyList()
    }

    /**
     * Each non-blank website becomes a row in its original order, with no subtitle.
     */
    private fun handleContactWebsites(contact: Contact?): List<ContactDetailItem> {
        return contact?.websites?.let { contacts ->
            val contactWebsites = mutableListOf<ContactDetailItem>()
            contacts.forEach { website ->
                if (website.isNotBlank()) {
                    contactWebsites.add(ContactDetailItem(
                        type = ContactDetailItemType.WEBSITE,
                        title = website,
                    ))
                }
            }
            contactWebsites
        } ?: emptyList()
    }

    /**
     * Each non-blank note becomes a row in its original order.
     */
    private fun handleContactNotes(contact: Contact?): List<ContactDetailItem> {
        return contact?.contactNotes?.let { contacts ->
            val contactNotes = mutableListOf<ContactDetailItem>()
            contacts.forEach { note ->
                if (note.isNotBlank()) {
                    contactNotes.add(ContactDetailItem(
                        type = ContactDetailItemType.NOTE,
                        title = note,
                    ))
                }
            }
            contactNotes
        } ?: emptyList()
    }

    /**
     * Consent is checked on IO. Nothing is loaded and neither ad LiveData is posted unless consent
     * has been obtained.
     */
    private fun loadAds() {
        viewModelScope.launch(Dispatchers.IO) {
            if (adsConsentManagerCoordinator.isConsentObtained()) {
                adsConfiguration.initializeAds { loaded ->
                    viewModelScope.launch(Dispatchers.Main) {
                        contactsAdsAdapter.loadInterstitialAd(
                            interstitialAdId = adsConfiguration.adContactDetailInterstitialId,
                            screenName = this.getTagName(),
                            null
                        )
                        val canShowBannerAd = when {
                            loaded && adsConfiguration.areAdsEnabled -> Pair(true, adsConfiguration.adContactDetailBannerId)
                            else -> Pair(false, adsConfiguration.adContactDetailBannerId)
                        }
                        _canShowBannerAd.value = canShowBannerAd
                    }
                }
            }
        }
    }

    /**
     * This is called from the Main-thread delete coroutine. The interstitial pair is posted before
     * navigateBack becomes true, so the screen has the ad state when it handles the navigation.
     */
    private fun manageFinishState() {
        val canShowInterstitialAdValue = Pair(
            adsConfiguration.areAdsEnabled,
            adsConfiguration.adContactDetailInterstitialId
        )
        _canShowInterstitialAd.value = canShowInterstitialAdValue
        _navigateBack.value = true
    }
}
