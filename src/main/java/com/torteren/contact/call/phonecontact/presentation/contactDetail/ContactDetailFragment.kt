/*
 * Renders one contact's detail screen and forwards every user tap to ContactDetailViewModel or to
 * navigation. The view model starts loading from the navigation arguments. The fragment then
 * collects its flows and LiveData while the view is started, redrawing the header avatar, favorite
 * state, action buttons, the phone, email, event, link, note and company cards, and the ad area.
 * The list of available actions decides which buttons and popup entries appear. updateContactImage
 * is shared by the large header avatar and by the small toolbar avatar shown once the app bar is
 * fully collapsed.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.ads.AdSize
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.databinding.LayoutContactIconBinding
import com.torteren.contact.call.phonecontact.databinding.FragmentContactDetailBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.DialogDeleteContact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailData
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItem
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * FragmentBase is typed with this screen's binding class; setViewBinding supplies the instance it
 * works with.
 */
class ContactDetailFragment : FragmentBase<FragmentContactDetailBinding>() {
    /**
     * Activity-scoped, so the instance is shared with other fragments of the same activity rather
     * than created with this screen.
     */
    private val contactsViewModel: ContactsViewModel by activityViewModel()
    /**
     * Scoped to this fragment by Koin; internal so module code that is handed this fragment can
     * read its state.
     */
    internal val viewModel: ContactDetailViewModel by viewModel()
    /**
     * Read lazily from the fragment arguments; the first read happens inside the try in
     * bindObjects.
     */
    private val navigationArguments: ContactDetailFragmentArgs by navArgs()
    /**
     * Injected lazily, so the adapter is resolved on the first ad call rather than at
     * construction.
     */
    private val contactsAdsAdapter: ContactsAdsAdapter by inject()

    /**
     * All five list adapters start empty and share one callback: the tapped item and chosen action
     * go to the view model with the context read at tap time. The viewModel delegate is resolved
     * on the first tap, so building these fields before the view exists is fine.
     */
    internal val contactPhoneAdapter =
        ContactDetailAdapter(listOf()) { item, action ->
            viewModel.onActionItemPressed(requireContext(), item, action)
        }
    /**
     * Same callback as the phone adapter; only the RecyclerView it is attached to in setUpViews
     * differs.
     */
    internal val contactEmailAdapter =
        ContactDetailAdapter(listOf()) { item, action ->
            viewModel.onActionItemPressed(requireContext(), item, action)
        }
    /**
     * Event rows use the same tap routing as phones and emails.
     */
    internal val contactEventAdapter =
        ContactDetailAdapter(listOf()) { item, action ->
            viewModel.onActionItemPressed(requireContext(), item, action)
        }
    internal val contactLinkAdapter =
        ContactDetailAdapter(listOf()) { item, action ->
            viewModel.onActionItemPressed(requireContext(), item, action)
        }
    internal val contactNoteAdapter =
        ContactDetailAdapter(listOf()) { item, action ->
            viewModel.onActionItemPressed(requireContext(), item, action)
        }

    /**
     * Inflated with no parent; FragmentBase uses the result as binding.
     */
    override fun setViewBinding(): FragmentContactDetailBinding {
        return FragmentContactDetailBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        // Attaches the empty adapters; their rows arrive later through the observers started in
        // bindObservers.
        setUpViews()

        // Any exception from reading the arguments or from onViewLoaded is logged and swallowed,
        // so the screen still opens with whatever the view model already holds.
        try {
            viewModel.onViewLoaded(navigationArguments.phoneNumber, navigationArguments.contactId)
        } catch (e: Exception) {
            Log.e(getTagName(), "Error getting navigationArguments phoneNumber and contactId")
        }
    }

    override fun bindListener() {
        // Wires the collapse listener, toolbar buttons and overview action buttons; none of them
        // read data until the user scrolls or taps.
        setUpAppBarLayoutListeners()
        setUpToolbarListeners()
        setUpContactActionsListeners()
    }

    /**
     * Each flow is collected in its own coroutine under repeatOnLifecycle(STARTED). Collection
     * stops when the view reaches STOPPED and restarts on the next start, so a flow that keeps a
     * current value redraws its views on return. Separate coroutines keep one collector from
     * holding up the others.
     */
    override fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contactData.collect { item ->
                    updateContactInfo(item)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contactAvailableAction.collect { item ->
                    updateContactActionsVisibility(item)
                }
            }
        }
        // The LiveData carries a pair of a show flag and an ad unit id; the interstitial is
        // requested only when the flag is true.
        viewModel.canShowInterstitialAd.observe(viewLifecycleOwner) { item ->
            if (item.first) {
                loadAdInterstitial(item.second)
            }
        }
        // Container visibility always follows the flag, so a false pair hides the banner area even
        // after an earlier load. Example: (true, "") leaves the container visible but starts no
        // load, because loadAdBanner skips blank ids.
        viewModel.canShowBannerAd.observe(viewLifecycleOwner) { item ->
            showAds(item.first)
            if (item.first) {
                loadAdBanner(item.second)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isDetailPhonesVisible.collect { item ->
                    updateDetailPhonesVisibility(item)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isDetailEmailsVisible.collect { item ->
                    updateDetailEmailsVisibility(item)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isDetailEventsVisible.collect { item ->
                    updateDetailEventsVisibility(item)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isDetailLinksVisible.collect { item ->
                    updateDetailLinksVisibility(item)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isDetailNotesVisible.collect { item ->
                    updateDetailNotesVisibility(item)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The company card takes the item list rather than a flag, because
                // updateDetailCompany both decides visibility and fills the rows.
                viewModel.isDetailCompanyVisible.collect { item ->
                    updateDetailCompany(item)
                }
            }
        }
        // The phone, email and about cards get their rows here; the delete confirmation,
        // navigation back, snackbar and loading dialog follow the view model's state.
        viewLifecycleOwner.lifecycleScope.launch {
            // The child launches run side by side inside one restartable block, so all six
            // observers stop together on STOPPED and start again together on STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ContactInformationObserver(this@ContactDetailFragment).observe() }
                launch { ContactAboutObserver(this@ContactDetailFragment).observe() }
                launch { ConfirmDeleteObserver(this@ContactDetailFragment).observe() }
                launch { NavigateBackObserver(this@ContactDetailFragment).observe() }
                launch { SnackbarEventObserver(this@ContactDetailFragment).observe() }
                launch { LoadingStateObserver(this@ContactDetailFragment).observe() }
            }
        }
    }

    /**
     * Each content RecyclerView gets its adapter once per view. The adapter fields belong to the
     * fragment rather than the view, so a recreated view reattaches the same instances with their
     * current rows.
     */
    private fun setUpViews() {
        binding.includeContactDetailOverview.includeContactDetailContent.rcvContactDetailPhoneNumber.adapter =
            contactPhoneAdapter

        binding.includeContactDetailOverview.includeContactDetailContent.rcvContactDetailEmail.adapter =
            contactEmailAdapter

        binding.includeContactDetailOverview.includeContactDetailContent.rcvContactDetailEvent.adapter =
            contactEventAdapter

        binding.includeContactDetailOverview.includeContactDetailContent.rcvContactDetailLink.adapter =
            contactLinkAdapter

        binding.includeContactDetailOverview.includeContactDetailContent.rcvContactDetailNote.adapter =
            contactNoteAdapter
    }

    private fun setUpToolbarListeners() {
        // Leaves the screen by popping the back stack; no result is passed back.
        binding.includeToolbarContactInformation.btnContactDetailToolbarBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Opens the add-contact screen with the current phone number and a contact id of -1. The
        // edit entry in the popup reaches the same destination but passes viewModel.contactId
        // instead.
        binding.includeToolbarContactInformation.btnContactDetailToolbarAddContact.setOnClickListener {
            findNavController().navigate(
                ContactDetailFragmentDirections.goToAddContact(
                    phoneNumber = viewModel.phoneNumber,
                    contactId = -1
                )
            )
        }

        // Sends the opposite of the button's current selected state. The button itself changes
        // only when contactData emits again through updateContactFavoriteState, not on the click.
        binding.includeToolbarContactInformation.btnContactDetailToolbarFavorite.setOnClickListener {
            viewModel.onContactIsStarred(!binding.includeToolbarContactInformation.btnContactDetailToolbarFavorite.isSelected)
        }

        // The popup is built fresh on every click, so its entries reflect the actions available at
        // that moment.
        binding.includeToolbarContactInformation.btnContactDetailToolbarMenu.setOnClickListener {
            showCustomPopupMenu(binding.includeToolbarContactInformation.btnContactDetailToolbarMenu)
        }
    }

    private fun setUpAppBarLayoutListeners() {
        // The listener fires on every scroll step; verticalOffset runs from 0 when expanded down
        // to minus totalScrollRange. Example: with a range of 300, an offset of -300 gives 0 and
        // shows the toolbar avatar and title, while -120 gives 180 and hides them.
        binding.includeContactDetailOverview.appBarContactDetailOverview.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                /**
                 * AppBar is fully collapsed
                 */
                (viewModel.contactData.value)?.let {
                    // When contactData has no value yet, nothing in this branch runs and the
                    // toolbar avatar keeps its last visibility. Otherwise the same image, letter
                    // or icon choice as the header is applied to the small avatar.
                    updateContactImage(
                        binding.includeToolbarContactInformation.includeLayoutContactDetailIcon,
                        it
                    )

                    binding.includeToolbarContactInformation.includeLayoutContactDetailIcon.layoutContactIcon.visibility =
                        View.VISIBLE
                    // Tints the whole small avatar with the contact color when the view model has
                    // one; without a color the existing tint stays.
                    viewModel.contact?.color?.let { colorInt ->
                        binding.includeToolbarContactInformation.includeLayoutContactDetailIcon.layoutContactIcon.backgroundTintList =
                            ColorStateList.valueOf(colorInt)
                    }
                    // Must run after updateContactImage, which sets the letter to 32sp for the
                    // large header; this shrinks it to 12sp for the toolbar.
                    binding.includeToolbarContactInformation.includeLayoutContactDetailIcon.tvContactLetter.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        12f
                    )
                    binding.includeToolbarContactInformation.tvContactDetailToolbarTitle.text =
                        it.contactName
                    binding.includeToolbarContactInformation.tvContactDetailToolbarTitle.visibility =
                        View.VISIBLE
                }
            } else {
                // INVISIBLE keeps both views laid out and only hides them, so they can reappear on
                // the next full collapse without a new layout pass.
                binding.includeToolbarContactInformation.includeLayoutContactDetailIcon.layoutContactIcon.visibility =
                    View.INVISIBLE
                binding.includeToolbarContactInformation.tvContactDetailToolbarTitle.visibility =
                    View.INVISIBLE
            }
        }
    }

    private fun setUpContactActionsListeners() {
        // Each overview button passes the current context to its matching view model handler;
        // visibility of these buttons is set separately in updateContactActionsVisibility.
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionCall.setOnClickListener {
            viewModel.onContactActionCallPressed(requireContext())
        }
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionMessage.setOnClickListener {
            viewModel.onContactActionSendMessagePressed(requireContext())
        }
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionVideoCall.setOnClickListener {
            viewModel.onContactActionVideoCallPressed(requireContext())
        }
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionEmail.setOnClickListener {
            viewModel.onContactActionSendEmailPressed(requireContext())
        }
    }

    /**
     * A null value is ignored, leaving the header as it was. Only the header avatar, title and
     * favorite state are set here; the toolbar avatar is filled by the app bar listener.
     */
    internal fun updateContactInfo(contactDetailData: ContactDetailData?) {
        contactDetailData?.let {
            updateContactFavoriteState(it)
            updateContactImage(binding.includeContactDetailOverview.includeLayoutContactDetailIcon, it)
            binding.includeContactDetailOverview.tvContactDetailOverviewTitle.text = it.title
        }
    }

    private fun updateContactFavoriteState(contactDetailData: ContactDetailData) {
        // The favorite click handler reads this selected state back to decide what to send.
        binding.includeToolbarContactInformation.btnContactDetailToolbarFavorite.isSelected =
            contactDetailData.isFavorite
    }

    /**
     * The parameter shadows the fragment's binding, so inside this method binding means the avatar
     * layout that was passed in.
     */
    private fun updateContactImage(binding: LayoutContactIconBinding, item: ContactDetailData) {
        // All four avatar views are hidden first, so exactly one of the three choices below ends
        // visible; the selected mark always stays hidden here.
        binding.imgContactImage.visibility = View.GONE
        binding.imgContactIcon.visibility = View.GONE
        binding.tvContactLetter.visibility = View.GONE
        binding.imgContactSelected.visibility = View.GONE

        // Precedence is image, then initial letter, then the generic icon. Example: no image and
        // contactName "maria" shows "M"; no image and a blank name shows the icon.
        if (item.image.isNullOrBlank().not()) {
            binding.imgContactImage.loadImage(item.image)
            binding.imgContactImage.visibility = View.VISIBLE
        } else if (item.contactName.isNullOrBlank().not()) {
            binding.tvContactLetter.text =
                item.contactName!!.first().toString().uppercase()
            // Without a contact color the letter keeps the background tint it already had.
            viewModel.contact?.color?.let { color ->
                binding.tvContactLetter.backgroundTintList = ColorStateList.valueOf(color)
            }
            binding.tvContactLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            binding.tvContactLetter.visibility = View.VISIBLE
        } else {
            binding.imgContactIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Starts by hiding all seven controls, then shows one per entry, so an empty list hides them
     * all and repeated entries change nothing.
     */
    internal fun updateContactActionsVisibility(actionsAvailable: List<ContactDetailAvailableAction>) {
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionCall.visibility =
            View.GONE
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionMessage.visibility =
            View.GONE
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionVideoCall.visibility =
            View.GONE
        binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionEmail.visibility =
            View.GONE
        binding.includeToolbarContactInformation.btnContactDetailToolbarAddContact.visibility =
            View.GONE
        binding.includeToolbarContactInformation.btnContactDetailToolbarFavorite.visibility =
            View.GONE
        binding.includeToolbarContactInformation.btnContactDetailToolbarMenu.visibility =
            View.GONE

        actionsAvailable.forEach {
            when (it) {
                ContactDetailAvailableAction.CALL -> {
                    binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionCall.visibility =
                        View.VISIBLE
                }

                ContactDetailAvailableAction.MESSAGE -> {
                    binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionMessage.visibility =
                        View.VISIBLE
                }

                ContactDetailAvailableAction.VIDEO_CALL -> {
                    binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionVideoCall.visibility =
                        View.VISIBLE
                }

                ContactDetailAvailableAction.EMAIL -> {
                    binding.includeContactDetailOverview.includeContactDetailActions.btnContactDetailActionEmail.visibility =
                        View.VISIBLE
                }

                ContactDetailAvailableAction.CREATE -> {
                    binding.includeToolbarContactInformation.btnContactDetailToolbarAddContact.visibility =
                        View.VISIBLE
                }

                ContactDetailAvailableAction.STARRED -> {
                    binding.includeToolbarContactInformation.btnContactDetailToolbarFavorite.visibility =
                        View.VISIBLE
                }

                // One menu button covers all three actions. The popup filters EDIT, SHARE and
                // DELETE individually.
                ContactDetailAvailableAction.SHARE,
                ContactDetailAvailableAction.EDIT,
                ContactDetailAvailableAction.DELETE -> {
                    binding.includeToolbarContactInformation.btnContactDetailToolbarMenu.visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * The card title and the card follow the same flag; the two expressions are written
     * differently but give the same result.
     */
    internal fun updateDetailPhonesVisibility(isVisible: Boolean) {
        binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailPhoneNumberCardTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.includeContactDetailOverview.includeContactDetailContent.cvContactDetailPhoneNumber.visibility =
            if (isVisible.not()) View.GONE else View.VISIBLE
    }

    /**
     * Same rule as the phone card, applied to the email title and card.
     */
    internal fun updateDetailEmailsVisibility(isVisible: Boolean) {
        binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailEmailCardTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.includeContactDetailOverview.includeContactDetailContent.cvContactDetailEmail.visibility =
            if (isVisible.not()) View.GONE else View.VISIBLE
    }

    /**
     * Same rule again for the event title and card.
     */
    internal fun updateDetailEventsVisibility(isVisible: Boolean) {
        binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailEventCardTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.includeContactDetailOverview.includeContactDetailContent.cvContactDetailEvent.visibility =
            if (isVisible.not()) View.GONE else View.VISIBLE
    }

    /**
     * Same rule for the link title and card.
     */
    internal fun updateDetailLinksVisibility(isVisible: Boolean) {
        binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailLinkCardTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.includeContactDetailOverview.includeContactDetailContent.cvContactDetailLink.visibility =
            if (isVisible.not()) View.GONE else View.VISIBLE
    }

    /**
     * Same rule for the note title and card.
     */
    internal fun updateDetailNotesVisibility(isVisible: Boolean) {
        binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailNoteCardTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.includeContactDetailOverview.includeContactDetailContent.cvContactDetailNote.visibility =
            if (isVisible.not()) View.GONE else View.VISIBLE
    }

    /**
     * An empty list hides the title and card and returns without touching the inner rows, which
     * keep their earlier text and visibility.
     */
    internal fun updateDetailCompany(items: List<ContactDetailItem>) {
        val isVisible = items.isEmpty().not()
        binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailCompanyCardTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.includeContactDetailOverview.includeContactDetailContent.cvContactDetailCompany.visibility =
            if (isVisible) View.VISIBLE else View.GONE

        if (isVisible) {
            // Each row takes the first item whose subtitle resource matches; later items with the
            // same resource are ignored, and a missing one hides its row.
            val companyName =
                items.firstOrNull { it.subtitleResource == R.string.company_title }
            binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailCompanyName.text =
                companyName?.title
            binding.includeContactDetailOverview.includeContactDetailContent.llContactDetailCompanyName.visibility =
                if (companyName != null) View.VISIBLE else View.GONE

            val companyDepartment =
                items.firstOrNull { it.subtitleResource == R.string.department }
            binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailCompanyDepartment.text =
                companyDepartment?.title
            binding.includeContactDetailOverview.includeContactDetailContent.llContactDetailCompanyDepartment.visibility =
                if (companyDepartment != null) View.VISIBLE else View.GONE

            val companyTitle =
                items.firstOrNull { it.subtitleResource == R.string.title }
            binding.includeContactDetailOverview.includeContactDetailContent.tvContactDetailCompanyTitle.text =
                companyTitle?.title
            binding.includeContactDetailOverview.includeContactDetailContent.llContactDetailCompanyTitle.visibility =
                if (companyTitle != null) View.VISIBLE else View.GONE

            // Dividers follow the rows below them. The department divider appears only when the
            // title row is visible; the name divider appears when the title or department row is
            // visible. Example: name and department only gives a name divider and no department
            // divider; name alone gives neither.
            binding.includeContactDetailOverview.includeContactDetailContent.dividerContactDetailCompanyDepartment.visibility =
                if (binding.includeContactDetailOverview.includeContactDetailContent.llContactDetailCompanyTitle.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.includeContactDetailOverview.includeContactDetailContent.dividerContactDetailCompanyName.visibility =
                if (binding.includeContactDetailOverview.includeContactDetailContent.llContactDetailCompanyTitle.visibility == View.VISIBLE || binding.includeContactDetailOverview.includeContactDetailContent.llContactDetailCompanyDepartment.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * The popup layout is inflated with no parent, so its root layout attributes are not applied;
     * the PopupWindow wraps its content and is focusable, so it takes key input such as back.
     */
    private fun showCustomPopupMenu(anchorView: View) {
        val popupView =
            LayoutInflater.from(requireContext()).inflate(R.layout.popup_contact_details, null)
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        // Transparent background for the popup
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The elevation from spacing_4 gives the popup its shadow over the transparent background.
        popupWindow.elevation = resources.getDimension(R.dimen.spacing_4)

        // Reads the current value of the actions flow, the same list that decided whether the menu
        // button is visible at all.
        val contactActionsAvailable = viewModel.contactAvailableAction.value!!

        // Set click listeners for menu items
        val editOption = popupView.findViewById<TextView>(R.id.edit)
        // Each entry appears only when its action is in the list, matching the menu button rule in
        // updateContactActionsVisibility.
        editOption.visibility =
            if (contactActionsAvailable.contains(ContactDetailAvailableAction.EDIT)) View.VISIBLE else View.GONE
        editOption.setOnClickListener {
            // Every entry dismisses the popup first, so it does not stay on screen after
            // navigating or starting an action.
            popupWindow.dismiss()
            // Edit reuses the add-contact destination with the real contact id, unlike the create
            // button, which passes -1.
            findNavController().navigate(
                ContactDetailFragmentDirections.goToAddContact(
                    phoneNumber = viewModel.phoneNumber,
                    contactId = viewModel.contactId
                )
            )
        }

        val shareOption = popupView.findViewById<TextView>(R.id.share)
        shareOption.visibility =
            if (contactActionsAvailable.contains(ContactDetailAvailableAction.SHARE)) View.VISIBLE else View.GONE
        shareOption.setOnClickListener {
            popupWindow.dismiss()
            viewModel.onShareContactPressed(requireContext())
        }

        val deleteOption = popupView.findViewById<TextView>(R.id.delete)
        deleteOption.visibility =
            if (contactActionsAvailable.contains(ContactDetailAvailableAction.DELETE)) View.VISIBLE else View.GONE
        deleteOption.setOnClickListener {
            popupWindow.dismiss()
            // Only notifies the view model; the confirmation dialog appears later through
            // showDeleteConfirmationDialog when the view model's state asks for it.
            viewModel.onDeleteContactPressed()
        }

        // Measure content to calculate the size of the popup
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupView.measuredWidth

        // Calculate the x position to align the popup's right edge with the anchor's right edge
        val x = anchorView.width - popupWidth

        // showAsDropDown places the popup below the anchor, its left edge at the anchor's left
        // edge plus x. Example: a 48 px anchor and a 180 px popup give x = -132, so the right
        // edges line up.
        popupWindow.showAsDropDown(anchorView, x, 0)
    }

    /**
     * Internal so module code holding this fragment can request the dialog. Confirming passes the
     * activity to onDeleteContactConfirmed; an exception while building or showing the dialog is
     * logged and no dialog appears.
     */
    internal fun showDeleteConfirmationDialog() {
        try {
            DialogDeleteContact(requireContext()) {
                viewModel.onDeleteContactConfirmed(requireActivity())
            }.show()
        } catch (e: Exception) {
            Log.e(
                getTagName(), "Error onScreenCall when startCallerIDScreen: ${e.printStackTrace()}"
            )
        }
    }

    /**
     * A blank ad unit id is ignored. Otherwise the adapter receives the id, this screen's tag name
     * and the activity, and is asked to show an interstitial if one is available.
     */
    private fun loadAdInterstitial(adId: String) {
        if (adId.isNotBlank()) {
            contactsAdsAdapter.showInterstitialAdIfAvailable(
                interstitialAdId = adId,
                screenName = getTagName(),
                requireActivity()
            )
        }
    }

    /**
     * For a non-blank id, the ad area and loading animation are shown before the request starts.
     * The listener then hides the animation on success and hides the whole ad area on failure. The
     * banner is a medium rectangle placed into flAdsContainer.
     */
    private fun loadAdBanner(adId: String) {
        if (adId.isNotBlank()) {
            showAds(true)
            showAdsLoading(true)
            contactsAdsAdapter.loadAdBanner(
                bannerAdId = adId,
                screenName = getTagName(),
                adSize = AdSize.MEDIUM_RECTANGLE,
                adContainerView = binding.flAdsContainer,
                object : ContactsAdsListener {
                    // The remaining callbacks only defer to the listener's default behaviour and
                    // leave the layout alone.
                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }

                    override fun onAdPressed() {
                        super.onAdPressed()
                    }

                    override fun onAdsClosed() {
                        super.onAdsClosed()
                    }

                    override fun onAdsLoadException() {
                        super.onAdsLoadException()
                    }

                    override fun onAdsLoadCompleted() {
                        super.onAdsLoadCompleted()
                        // The banner stays visible; only the loading animation goes away.
                        showAdsLoading(false)
                    }

                    override fun onAdsLoadFailed() {
                        super.onAdsLoadFailed()
                        showAdsLoading(false)
                        // Hides the whole ad area so no empty box is left on screen.
                        showAds(false)
                    }
                })
        }
    }

    /**
     * clAdsLayout is the outer ad area; both the banner observer and the load callbacks toggle it.
     */
    private fun showAds(show: Boolean) {
        binding.clAdsLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Toggles only the loading animation inside the ad area, leaving the container as it is.
     */
    private fun showAdsLoading(show: Boolean) {
        binding.imgLottieAdsLoading.visibility = if (show) View.VISIBLE else View.GONE
    }
}
