/*
 * Runs the home screen. It has a three-tab bottom bar that swaps a child fragment into the
 * activity's fragment container, a search field that feeds a shared search view model, an account
 * picker, an overflow bottom sheet menu and an ad area. Data comes from the fragment-scoped
 * HomeViewModel and the activity-scoped contacts, call log and search view models. LiveData
 * observers and lifecycle-bound Flow collectors react to that data by switching between normal and
 * multi-select chrome, opening dialogs and loading ads. bindCustomBottomNav must run before
 * setUpViews, because setUpViews calls the selectTab lambda that bindCustomBottomNav assigns. Most
 * actions that leave the current content first call resetContent, which clears the search text,
 * the query and the keyboard.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.ump.FormError
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.databinding.FragmentHomeBinding
import com.torteren.contact.call.phonecontact.databinding.LayoutContactIconBinding
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.presentation.callsLog.CallsLogFragment
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.OnConsentGatheringCompleteListener
import com.torteren.contact.call.phonecontact.presentation.commons.utils.feedBackAppIntent
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.hideKeyboard
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage
import com.torteren.contact.call.phonecontact.presentation.commons.utils.ratingAppIntent
import com.torteren.contact.call.phonecontact.presentation.commons.utils.shareAppIntent
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import com.torteren.contact.call.phonecontact.presentation.contacts.ContactsFragment
import com.torteren.contact.call.phonecontact.presentation.contactsFavorite.ContactsFavoriteFragment
import com.torteren.contact.call.phonecontact.presentation.dialogAccount.DialogAccount
import com.torteren.contact.call.phonecontact.presentation.dialogAccount.OnAccountSelectionChange
import com.torteren.contact.call.phonecontact.presentation.callsLog.CallsLogViewModel
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnAccountSelectionChange so that the DialogAccount built in showAccountDialog can
 * report the picked account back through onChange.
 */
class HomeFragment : FragmentBase<FragmentHomeBinding>(), OnAccountSelectionChange {

    internal val viewModel: HomeViewModel by viewModel()
    /**
     * The three activityViewModel instances are shared with any other fragment of the same
     * activity. Query text, selection and account switches made here are therefore seen by the
     * hosted tab fragments.
     */
    private val searchViewModel: SearchViewModel by activityViewModel()
    internal val contactsViewModel: ContactsViewModel by activityViewModel()
    private val callsLogsViewModel: CallsLogViewModel by activityViewModel()

    /**
     * Assigned only in bindCustomBottomNav. Calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectTab: (Int) -> Unit
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()
    private val contactsAdsAdapter: ContactsAdsAdapter by inject()
    /**
     * Both dialogs are rebuilt each time they are shown. onChange dismisses dialogAccount, so that
     * callback relies on showAccountDialog having assigned it first.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var dialogAccount: DialogAccount
    private val selectedTabIndexKey = "selectedTabIndexKey"
    /**
     * Index into the bottom bar's tab list. The default 1 opens CallsLogFragment.
     */
    private var selectedTabIndex = 1

    override fun setViewBinding(): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Keeps the chosen tab across recreation. It pairs with onViewStateRestored, which reads the
     * value back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(selectedTabIndexKey, selectedTabIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle or a missing key both fall back to 1, the call log tab.
        selectedTabIndex = savedInstanceState?.getInt(selectedTabIndexKey, 1) ?: 1
    }

    override fun bindObjects() {
        bindCustomBottomNav()
        setUpViews()
        viewModel.onViewLoaded()
        contactsViewModel.onViewLoaded()
    }

    override fun bindListener() {
        bindSearchListeners()
        bindMenuListeners()
        bindDialListeners()
        bindSearchListener()
        bindContentSelectionListeners()
        bindBackButtonFinish()
    }

    override fun bindObservers() {
        // When HomeViewModel asks for consent, the consent form is gathered.
        viewModel.isRequireObtainConsent.observe(viewLifecycleOwner) {
            if (it) requestConsent()
        }
        contactsViewModel.snackbarEvent.observe(viewLifecycleOwner){
            showSnackbar(binding.customBottomNav,it.message,it.type,-1)
        }
        // The pair's first value says whether an interstitial may show and the second is its ad
        // id. A blank id is ignored in loadAdInterstitial.
        contactsViewModel.canShowInterstitialAd.observe(viewLifecycleOwner) {
            if (it.first) {
                loadAdInterstitial(adId = it.second)
            }
        }
        contactsViewModel.showConfirmDeleteContact.observe(viewLifecycleOwner) {
            if (it) showDeleteConfirmationDialog()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts it
            // on return. A null account leaves the current icon untouched.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedAccount.collect {
                    it?.let { account ->
                        binding.searchHome.apply {
                            setAccountIcon(layoutAccountIcon, account)
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactsViewModel.contactsSelected.collect {
                    // Only an empty selection brings back the search bar, dialer button and bottom
                    // navigation.
                    if (it.isEmpty()) {
                        setUpContactsSelectionEmptyViews()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-empty list replaces the normal home chrome with the selection bar and
                // shows the list's size as the count.
                contactsViewModel.contactsSelected.collect {
                    if (it.isNotEmpty()) setUpContactsSelectedViews(it.size)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // AdsNoAccess loads a banner only when an ad id exists, and AdsClosed hides the ad
                // area. Every other layout leaves the ad area as it is.
                contactsViewModel.selectedSearchPlaceholderLayout.collect { selectedLayout ->
                    when (selectedLayout) {
                        SearchPlaceholderLayout.AdsNoAccess -> {
                            contactsViewModel.getContactsAdsId()?.let { loadAdBanner(it) }
                        }

                        SearchPlaceholderLayout.AdsClosed -> showAds(false)

                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onChange(account: AccountSource) {
        // The dialog is dismissed and the icon updated right away, without waiting for
        // selectedAccount to emit. Then both list view models switch account before HomeViewModel
        // records the new selection.
        dialogAccount.dismiss()
        binding.searchHome.apply {
            setAccountIcon(layoutAccountIcon, account)
        }
        contactsViewModel.onSwitchAccount()
        callsLogsViewModel.onSwitchAccount()

        viewModel.changeAccountSelected(account)
    }

    private fun setUpViews() {
        selectTab(selectedTabIndex)
    }

    /**
     * Enters multi-select mode by hiding the bottom bar, search row and dialer button. The count
     * is formatted into the string resource, so 3 selected contacts puts 3 into the
     * selected_contacts pattern.
     */
    internal fun setUpContactsSelectedViews(contactSelectedCount: Int) {
        binding.apply {
            customBottomNav.visibility = View.GONE
            searchHome.layoutSearch.visibility = View.GONE
            btnActionDialer.visibility = View.GONE
            contentSelectionHome.tvTotalSelected.text =
                getString(R.string.selected_contacts).format(contactSelectedCount)
            contentSelectionHome.layoutContactsSelection.visibility = View.VISIBLE
        }
    }

    /**
     * Exact reverse of setUpContactsSelectedViews, so each view hidden there is shown again here.
     */
    internal fun setUpContactsSelectionEmptyViews() {
        binding.apply {
            contentSelectionHome.layoutContactsSelection.visibility = View.GONE
            searchHome.layoutSearch.visibility = View.VISIBLE
            btnActionDialer.visibility = View.VISIBLE
            customBottomNav.visibility = View.VISIBLE
        }
    }

    private fun bindSearchListeners() {
        binding.searchHome.apply {
            // The search is cleared before the menu opens, so the query does not persist behind
            // the sheet.
            btnBottomSheetMenu.setOnClickListener {
                resetContent()
                showBottomSheetMenu()
            }
            layoutAccountIcon.layoutContactIcon.setOnClickListener {
                showAccountDialog()
            }
        }
    }

    private fun showAccountDialog() {
        // With an empty account list nothing happens and no dialog is created. Otherwise a new
        // DialogAccount replaces any earlier one.
        val accounts = viewModel.accounts.value
        if (accounts.isNotEmpty()) {
            resetContent()
            dialogAccount = DialogAccount(requireContext(), accounts, this)
            dialogAccount.show()
        }
    }

    private fun bindContentSelectionListeners() {
        binding.contentSelectionHome.apply {
            btnClose.setOnClickListener {
                contactsViewModel.resetSelectedContacts()
            }
            btnShare.setOnClickListener {
                contactsViewModel.shareSelectedContacts(requireActivity())
            }
            btnDelete.setOnClickListener {
                contactsViewModel.onDeleteContactsPressed()
            }
        }
    }

    private fun bindCustomBottomNav() {
        // List order sets the tab index: 0 favourites, 1 history, 2 contacts. It must match the
        // when in selectBottomNavTab.
        val navs = listOf(
            Triple(binding.navFavourite, binding.navFavouriteIcon, binding.navFavouriteText),
            Triple(binding.navHistory, binding.navHistoryIcon, binding.navHistoryText),
            Triple(binding.navContacts, binding.navContactsIcon, binding.navContactsText),
        )
        navs.forEachIndexed { index, (layout, _, _) ->
            layout.setOnClickListener {
                selectBottomNavTab(navs, index)
            }
        }
        // The lambda captures navs, so later callers such as setUpViews can select a tab without
        // rebuilding the list.
        selectTab = { index -> selectBottomNavTab(navs, index) }
    }

    private fun selectBottomNavTab(
        navs: List<Triple<LinearLayout, ImageView, TextView>>,
        index: Int
    ) {
        // Stored before styling so onSaveInstanceState always saves the last tab that was asked
        // for, including index 0.
        selectedTabIndex = index
        // Only the selected tab shows its label, a dark blue tint and a background. The others
        // hide the label, switch to the tertiary tint and clear the background.
        navs.forEachIndexed { i, (layout, icon, text) ->
            if (i == index) {
                text.visibility = View.VISIBLE
                icon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Color_Text_BlueDark
                    )
                )
                text.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Color_Text_BlueDark
                    )
                )
                layout.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_button_surface_610
                )
            } else {
                text.visibility = View.GONE
                icon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Color_Text_Tertiary
                    )
                )
                layout.background = null
            }
        }
        // Each call builds a new fragment, so tapping the current tab again reloads it. An index
        // outside 0 to 2 restyles the bar but opens nothing.
        when (index) {
            0 -> openFragment(ContactsFavoriteFragment())
            1 -> openFragment(CallsLogFragment())
            2 -> openFragment(ContactsFragment())
        }
    }

    private fun bindDialListeners() {
        binding.btnActionDialer.setOnClickListener {
            navigateTo(HomeFragmentDirections.goToDial())
        }
    }

    private fun bindSearchListener() {
        // Each keystroke goes to the shared SearchViewModel through onTextChanged.
        // afterTextChanged shows the clear button only while the text is non-empty.
        binding.searchHome.edtSearchContact.getSearch().apply {
            hideKeyboard()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    searchViewModel.setSearchQuery(s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.searchHome.edtSearchContact.getClear().isVisible = s?.isNotEmpty() == true
                }
            })
            // The IME search key hides the keyboard, resends the full text and consumes the event.
            // Other actions return false so the default handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.searchHome.edtSearchContact.getSearch().hideKeyboard()
                    searchViewModel.setSearchQuery(binding.searchHome.edtSearchContact.getSearch().text?.toString())
                    return@setOnEditorActionListener true
                }
                false
            }
            // The left drawable is reset to the search icon on every focus change, whether focus
            // is gained or lost.
            setOnFocusChangeListener { view, hasFocus ->
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24, 0, 0, 0)
            }
            // Back hides the keyboard but returns false, so the back event still propagates.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    binding.searchHome.edtSearchContact.getSearch().hideKeyboard()
                }
                false
            }
        }
    }

    private fun requestConsent() {
        // The FormError is not checked: onConsentRequested is called whether gathering succeeded
        // or failed.
        adsConsentManagerCoordinator.gatherConsent(requireActivity(), object :
            OnConsentGatheringCompleteListener {
            override fun consentGatheringComplete(error: FormError?) {
                viewModel.onConsentRequested()
            }
        })
    }

    private fun resetContent() {
        // setText fires the TextWatcher, which sends an empty query and hides the clear button.
        // The query is then reset explicitly as well.
        binding.searchHome.edtSearchContact.getSearch().setText("")
        searchViewModel.resetSearchQuery()

        hideKeyboard()
    }

    /**
     * All four icon views are hidden first, so at most one is visible afterwards. The built-in
     * account names go through AccountType.accountBy and parseIcon. If accountBy returns null,
     * every icon view stays hidden.
     */
    internal fun setAccountIcon(layoutAccountIcon: LayoutContactIconBinding, item: AccountSource) {
        layoutAccountIcon.apply {
            imgContactSelected.visibility = View.GONE
            imgContactImage.visibility = View.GONE
            imgContactIcon.visibility = View.GONE
            tvContactLetter.visibility = View.GONE
            when (item.name) {
                AccountType.PHONE_STORAGE.value,
                AccountType.SIM1.value,
                AccountType.SIM2.value,
                AccountType.WHATSAPP.value,
                -> {
                    AccountType.accountBy(item.name)
                        ?.let { accountType -> parseIcon(layoutAccountIcon, accountType) }
                }

                else -> {
                    // For other accounts the order is: an explicit icon resource first, then a
                    // tinted generic icon when the name is blank, else the uppercased first
                    // letter. For example, the name "mail" shows "M" on the account colour, or on
                    // transparent when there is no colour.
                    if (item.iconResource != null) {
                        imgContactImage.loadImage(item.iconResource)
                        imgContactImage.visibility = View.VISIBLE
                    } else {
                        if (item.name.isBlank()) {
                            imgContactIcon.backgroundTintList =
                                ColorStateList.valueOf(item.color ?: Color.TRANSPARENT)
                            imgContactIcon.visibility = View.VISIBLE
                        } else {
                            tvContactLetter.text = item.name.first().toString().uppercase()
                            tvContactLetter.backgroundTintList =
                                ColorStateList.valueOf(item.color ?: Color.TRANSPARENT)
                            tvContactLetter.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // This writes to the fragment's own searchHome name label, whatever layoutAccountIcon was
        // passed. A blank name hides the label.
        if (item.name.isNotBlank()) {
            binding.searchHome.accountContactName.text = item.name
            binding.searchHome.accountContactName.visibility = View.VISIBLE
        } else {
            binding.searchHome.accountContactName.visibility = View.GONE
        }
    }

    /**
     * The parameter named binding shadows the fragment's binding, so every reference here is the
     * icon layout. With a tint resource the image gets that tint, a gray background and 8sdp
     * padding on all sides.
     */
    private fun parseIcon(binding: LayoutContactIconBinding, accountType: AccountType) {
        binding.imgContactImage.loadImage(accountType.iconResource)
        if (accountType.iconTintColorResource != null) {
            val colorInt =
                binding.root.resources.getColor(accountType.iconTintColorResource, null)
            binding.imgContactImage.imageTintList = ColorStateList.valueOf(colorInt)
            binding.imgContactImage.background =
                ResourcesCompat.getDrawable(
                    binding.root.resources,
                    R.drawable.shape_background_gray,
                    null
                )
            val padding = binding.root.resources.getDimension(
                com.intuit.sdp.R.dimen._8sdp
            ).toInt()
            binding.imgContactImage.setPadding(padding, padding, padding, padding)
        } else {
            // Tint, background and padding are cleared explicitly. The same views are reused
            // across account changes, so an untinted icon must not inherit an earlier tinted look.
            binding.imgContactImage.imageTintList = null
            binding.imgContactImage.background = null
            binding.imgContactImage.setPadding(0, 0, 0, 0)
        }
        binding.imgContactImage.visibility = View.VISIBLE
    }

    private fun showDeleteConfirmationDialog() {
        // The count in the message is read from contactsSelected once, when the dialog is built.
        showAlertDialog(
            title = getString(R.string.confirm_delete_contact_title),
            message = getString(R.string.confirm_delete_contacts_message).format(
                contactsViewModel.contactsSelected.value.size
            ),
            positiveTitle = getString(R.string.delete),
            negativeTitle = getString(R.string.cancel),
            onPositiveAction = {
                contactsViewModel.onDeleteContactsConfirmed(requireContext())
            }
        )
    }

    private fun loadAdInterstitial(adId: String) {
        if (adId.isNotBlank()) contactsAdsAdapter.showInterstitialAdIfAvailable(
            adId,
            getTagName(),
            requireActivity()
        )
    }

    /**
     * A blank id is skipped. Otherwise the ad area and loading animation show at once. Success
     * hides only the loader, while failure hides the loader and the whole ad area.
     */
    internal fun loadAdBanner(adMobBannerId: String) {
        if (adMobBannerId.isNotBlank()) {
            showAds(true)
            showAdsLoading(true)
            contactsAdsAdapter.loadAdBanner(adMobBannerId, getTagName(), adContainerView = binding.flAdsContainer,
                listener = object : ContactsAdsListener {
                    override fun onAdsLoadCompleted() {
                        super.onAdsLoadCompleted()
                        showAdsLoading(false)
                    }

                    override fun onAdsLoadFailed() {
                        super.onAdsLoadFailed()
                        showAdsLoading(false)
                        showAds(false)
                    }
                })
        }
    }

    internal fun showAds(show: Boolean) {
        binding.clAdsLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showAdsLoading(show: Boolean) {
        binding.imgLottieAdsLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Replaces content in the activity's fragment manager, not childFragmentManager. Exceptions
     * are logged instead of thrown, for example the IllegalStateException from committing after
     * state has been saved.
     */
    private fun openFragment(fragment: Fragment) {
        resetContent()
        try {
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        } catch (e: Exception) {
            Log.e(getTagName(), "openFragment: $e")
        }
    }

    /**
     * navigate throws, for instance, when the action is not valid from the current destination,
     * such as after a quick double tap. That exception is only logged.
     */
    private fun navigateTo(direction: NavDirections) {
        resetContent()
        try {
            findNavController().navigate(direction)
        } catch (e: Exception) {
            Log.e(getTagName(), "navigateTo: $e")
        }
    }

    private fun showBottomSheetMenu() {
        // A new dialog is built on every open and stored in the field so the menu item listeners
        // can dismiss it.
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_menu, null)
        bottomSheetDialog.setContentView(bottomSheetView)

        // Expand the sheet fully when shown
        bottomSheetDialog.delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging the sheet down hides it directly instead of
                // stopping at the collapsed height.
                isHideable = true
                skipCollapsed = true
            }
        }

        // Click listeners for each menu item
        setupBottomSheetMenuListeners(bottomSheetView)

        // Update UI with current data
        updateBottomSheetAccountInfo(bottomSheetView)

        bottomSheetDialog.show()
    }

    private fun setupBottomSheetMenuListeners(bottomSheetView: View) {
        // Account selection
        bottomSheetView.findViewById<View>(R.id.cv_selected_account)
            .setOnClickListener {
                // The sheet is dismissed before the account dialog opens. showAccountDialog may
                // still open nothing if the account list is empty.
                bottomSheetDialog.dismiss()
                showAccountDialog()
            }

        // Menu items
        bottomSheetView.findViewById<View>(R.id.cl_menu_settings)
            .setOnClickListener {
                bottomSheetDialog.dismiss()
                navigateTo(HomeFragmentDirections.goToSettings())
            }

        bottomSheetView.findViewById<View>(R.id.cl_menu_about_us)
            .setOnClickListener {
                bottomSheetDialog.dismiss()
                navigateTo(HomeFragmentDirections.goToAboutUs())
            }

        // External intents call resetContent directly here, while in-app destinations get it
        // through navigateTo.
        bottomSheetView.findViewById<View>(R.id.cl_menu_rate_us)
            .setOnClickListener {
                bottomSheetDialog.dismiss()
                resetContent()
                requireContext().ratingAppIntent()
            }

        bottomSheetView.findViewById<View>(R.id.cl_menu_share)
            .setOnClickListener {
                bottomSheetDialog.dismiss()
                resetContent()
                requireContext().shareAppIntent()
            }

        bottomSheetView.findViewById<View>(R.id.cl_menu_feedback)
            .setOnClickListener {
                bottomSheetDialog.dismiss()
                resetContent()
                requireContext().feedBackAppIntent()
            }

        bottomSheetView.findViewById<View>(R.id.cl_menu_privacy)
            .setOnClickListener {
                bottomSheetDialog.dismiss()
                navigateTo(HomeFragmentDirections.goToPolicyTerms("tag webView privacy"))
            }
    }

    /**
     * The values are a snapshot taken when the sheet opens and do not update while it stays open.
     * With no selected account, the account label keeps its layout default.
     */
    private fun updateBottomSheetAccountInfo(bottomSheetView: View) {
        // Update app version
        bottomSheetView.findViewById<TextView>(R.id.tv_app_version).text = "4.0.1"

        // Update selected account info
        viewModel.selectedAccount.value?.let { account ->
            bottomSheetView.findViewById<TextView>(R.id.tv_selected_account).text =
                account.publicName
        }
        // The contact count is converted to a string before formatting, so the resource pattern
        // receives text, not a number.
        val totalContacts = contactsViewModel.contactsAmount.value
        bottomSheetView.findViewById<TextView>(R.id.tv_selected_account_contacts).text =
            getString(R.string.accounts_contacts_amount).format(totalContacts.toString())

    }

    private fun bindMenuListeners() {}
}
