/*
 * Shows a form for creating or editing a contact and hands the edited result to
 * AddContactViewModel for saving. The view model's contact flow fills the fields. Its
 * selectedAccount flow switches between the full form and a short name-and-phone form used for
 * SIM1 and SIM2 accounts. The save button's enabled state is kept in its tag and recomputed from
 * the list adapters, the loaded contact and the SIM phone field. A photo is picked through a
 * dialog that opens the camera or gallery launcher, then goes through a crop launcher whose result
 * updates the image and the view model. Loading, snackbar, ad and back-navigation signals come
 * back through view model observers.
 */
package com.torteren.contact.call.phonecontact.presentation.addContact

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.databinding.FragmentAddContactBinding
import com.torteren.contact.call.phonecontact.databinding.LayoutContactIconBinding
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.Event
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumberType
import com.torteren.contact.call.phonecontact.presentation.addContact.adapters.ContactEmailAdapter
import com.torteren.contact.call.phonecontact.presentation.addContact.adapters.ContactEventAdapter
import com.torteren.contact.call.phonecontact.presentation.addContact.adapters.ContactPhoneAdapter
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PhotoResultCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.DialogImageSelection
import com.torteren.contact.call.phonecontact.presentation.commons.utils.OnImageSelectionOptionSelect
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getCachePhotoUri
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadCircularImage
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage
import com.torteren.contact.call.phonecontact.presentation.dialogAccount.DialogAccount
import com.torteren.contact.call.phonecontact.presentation.dialogAccount.OnAccountSelectionChange
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The photo coordinator arrives through the constructor. Android's default fragment factory needs
 * a no-argument constructor, so recreating this fragment depends on a factory that supplies the
 * coordinator.
 */
class AddContactFragment(
    private val photoResultCoordinator: PhotoResultCoordinator
) : FragmentBase<FragmentAddContactBinding>(), OnAccountSelectionChange {

    /**
     * Koin's viewModel delegate resolves the view model lazily and scopes it to this fragment.
     */
    private val viewModel: AddContactViewModel by viewModel<AddContactViewModel>()
    /**
     * Koin supplies the ads adapter lazily on first use, in loadAdInterstitial.
     */
    private val contactsAdsAdapter: ContactsAdsAdapter by inject()

    /**
     * Each adapter starts with an empty list and is filled later by setUpContactPhones,
     * setUpContactEmails or setUpContactEvents. The lambda passed to each one re-runs
     * setSaveActionEnabled so the save button follows edits in that list.
     */
    private val adapterContactPhones = ContactPhoneAdapter(
        mutableListOf()
    ) {
        setSaveActionEnabled()
    }
    private val adapterContactEmails = ContactEmailAdapter(
        mutableListOf()
    ) {
        setSaveActionEnabled()
    }
    private val adapterContactEvents = ContactEventAdapter(
        mutableListOf()
    ) {
        setSaveActionEnabled()
    }

    /**
     * Save is enabled when any one of the three lists reports usable content. For example, no
     * phones and no events but one email that enables makes the argument true. The SIM phone field
     * is not part of this check; its own TextWatcher sets the state.
     */
    private fun setSaveActionEnabled() {
        setUpSaveAction(
            adapterContactPhones.isPhoneEnabled()
                    || adapterContactEmails.isEmailEnabled()
                    || adapterContactEvents.isEventEnabled()
        )
    }

    /**
     * These launchers are assigned in setupLaunchers. A photo action that ran before that call
     * would throw UninitializedPropertyAccessException on these lateinit properties.
     */
    private lateinit var launcherCrop: ActivityResultLauncher<Intent>
    private lateinit var launcherGallery: ActivityResultLauncher<Intent>
    private lateinit var launcherCamera: ActivityResultLauncher<Intent>
    /**
     * This is the cache target handed to the camera or gallery and later to the crop step. It is
     * kept in saved state so the crop step can still use it after the fragment is recreated while
     * the camera app is open.
     */
    private lateinit var photoUri: Uri
    /**
     * Assigned only when the account dialog is shown, so onChange relies on that dialog having
     * been opened first.
     */
    private lateinit var dialogAccount: DialogAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the URI only when one was saved; otherwise photoUri stays uninitialized until a
        // photo action sets it.
        savedInstanceState?.getParcelable<Uri>(KEY_PHOTO_URI)?.let { photoUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an uninitialized lateinit throws, so the URI is saved only after a camera or
        // gallery action has set it.
        if (::photoUri.isInitialized) {
            outState.putParcelable(KEY_PHOTO_URI, photoUri)
        }
    }

    private companion object {
        const val KEY_PHOTO_URI = "photo_uri"
    }

    /**
     * FragmentBase uses this binding.
     */
    override fun setViewBinding(): FragmentAddContactBinding =
        FragmentAddContactBinding.inflate(layoutInflater)

    /**
     * Attaches the adapters before the arguments are read, so later data has somewhere to go.
     */
    override fun bindObjects() {
        setUpViews()
        getArgumentsContactPhone()
    }

    override fun bindListener() {
        setupLaunchers()
        bindToolbarListeners()
        bindInfoContactListeners()
        bindSelectPhotoListeners()
        bindMoreFieldListeners()
        bindSelectAccountListeners()
        bindPhoneNumberListeners()
    }

    override fun bindObservers() {
        // The boolean shows or hides the loading indicator.
        viewModel.showLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.snackbarEvent.observe(viewLifecycleOwner) { event ->
            showSnackbar(
                binding.clAddContact,
                event.message,
                event.type,
                length = Snackbar.LENGTH_SHORT
            )
        }

        // The pair is destructured into a flag and an optional ad id. A null id becomes an empty
        // string, which loadAdInterstitial then skips as blank.
        viewModel.canShowInterstitialAd.observe(viewLifecycleOwner) { (canShowAd, adId) ->
            if (canShowAd) {
                loadAdInterstitial(adId.orEmpty())
            }
        }

        // Leaves the screen only on a true value, for example after the view model finishes
        // saving.
        viewModel.navigateBack.observe(viewLifecycleOwner) { canNavigateBack ->
            if (canNavigateBack) {
                findNavController().popBackStack()
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return. A flow that replays its current value, as a StateFlow does, refills every field
        // at that point.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contact.collect { contact ->
                    setUpTitle(contact?.contactRawId == null || contact.contactRawId < 0)
                    setUpContactDetails(contact)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null account is ignored. Otherwise the layout switch runs first, then the
                // account icon and title are refreshed.
                viewModel.selectedAccount.collect { selectedAccount ->
                    if (selectedAccount != null) {
                        handleAccountSelection(selectedAccount)
                        setUpAccountIcon(
                            binding.selectAccountNewContact.layoutAccountIcon,
                            selectedAccount
                        )
                        setUpAccountTitle(selectedAccount)
                    }
                }
            }
        }
    }

    private fun getArgumentsContactPhone() {
        // The Safe Args bundle is parsed once per value. Both values stay null when the fragment
        // has no arguments.
        val contactId = arguments?.let { AddContactFragmentArgs.fromBundle(it).contactId }
        val phoneNumber = arguments?.let { AddContactFragmentArgs.fromBundle(it).phoneNumber }
        // The title is set right away from the argument, before the view model emits the contact.
        setUpTitle(contactId == null || contactId < 0)
        viewModel.onViewLoaded(contactId, phoneNumber)
    }

    private fun setUpViews() {
        binding.selectPhotoNewContact.imgContactImage.isVisible = false
        binding.selectPhotoNewContact.imgContactImageEmpty.isVisible = true
        binding.rvContactPhoneNumbers.adapter = adapterContactPhones
        binding.rvContactEmails.adapter = adapterContactEmails
        binding.rvContactEvents.adapter = adapterContactEvents
    }

    /**
     * The enabled flag is stored in the button's tag rather than in isEnabled, so the button stays
     * clickable. Its click handler checks the tag, and the text color shows the state.
     */
    private fun setUpSaveAction(isEnabled: Boolean) {
        binding.addContactToolbar.btnSaveContact.run {
            tag = isEnabled
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isEnabled) {
                        R.color.Color_Text_Blue
                    } else {
                        R.color.Color_Text_Tertiary
                    }
                )
            )
        }
    }

    private fun setUpTitle(isCreateContact: Boolean) {
        binding.addContactToolbar.tvSaveContactTitle.run {
            if (isCreateContact) {
                text = getString(R.string.create_contact)
            } else {
                text = getString(R.string.edit_contact)
            }
        }
    }

    /**
     * Save is allowed when any phone's default number or any email value is not blank; events are
     * not counted here. A null contact leaves the current button state unchanged.
     */
    private fun setUpCanSaveContact(contact: Contact?) {
        contact?.let {
            val canSaveContact =
                it.contactPhoneNumbers.any {
                    it.getDefaultNumber().isNotBlank()
                } || it.contactEmail.any {
                    it.value.isNotBlank()
                }
            setUpSaveAction(canSaveContact)
        }
    }

    private fun setUpContactDetails(contact: Contact?) {
        // SIM1 and SIM2 accounts fill only the name and phone. This check compares the account's
        // type, while handleAccountSelection compares its name.
        if (viewModel.selectedAccount.value?.type != AccountType.SIM1.value &&
            viewModel.selectedAccount.value?.type != AccountType.SIM2.value
        ) {
            setUpCanSaveContact(contact)
            setUpContactImage(contact)
            setUpContactName(contact)
            setUpContactCompany(contact)
            setUpContactPhones(contact)
            setUpContactEmails(contact)
            setUpContactEvents(contact)
            setUpContactWebsites(contact)
            setUpContactNotes(contact)
        } else {
            setUpContactName(contact)
            setUpContactPhones(contact)
        }
    }

    /**
     * When the contact has a photo URI, that photo is shown. A null contact or a null URI shows
     * the placeholder instead.
     */
    private fun setUpContactImage(contact: Contact?) {
        binding.selectPhotoNewContact.run {
            contact?.contactPhotoUri?.let {
                imgContactImage.isVisible = true
                imgContactImageEmpty.isVisible = false
                imgContactImage.loadImage(it)
            } ?: run {
                imgContactImage.isGone = true
                imgContactImageEmpty.isVisible = true
            }
        }
    }

    /**
     * For SIM accounts only the first name goes into the single SIM name field. Otherwise all five
     * name parts are filled, and null parts clear their fields.
     */
    private fun setUpContactName(contact: Contact?) {
        if (viewModel.selectedAccount.value?.type != AccountType.SIM1.value &&
            viewModel.selectedAccount.value?.type != AccountType.SIM2.value
        ) {
            binding.personalDataNewContact.run {
                edtNamePrefix.setText(contact?.namePrefix)
                edtFirstName.setText(contact?.firstName)
                edtMiddleName.setText(contact?.middleName)
                edtSurname.setText(contact?.surName)
                edtNameSuffix.setText(contact?.nameSuffix)
            }
        } else {
            binding.addContactSim.run {
                edtNameSim.setText(contact?.firstName)
            }
        }
    }

    private fun setUpContactCompany(contact: Contact?) {
        binding.companyDataNewContact.run {
            edtCompanyName.setText(contact?.company)
            edtDepartment.setText(contact?.jobPosition)
            edtJobTitle.setText(contact?.jobTitle)
        }
    }

    /**
     * A null or empty phone list becomes one blank PhoneNumber, so the full form always shows at
     * least one phone row.
     */
    private fun setUpContactPhones(contact: Contact?) {
        val phones = contact?.contactPhoneNumbers.takeIf { !it.isNullOrEmpty() }
            ?: listOf(PhoneNumber())
        if (viewModel.selectedAccount.value?.type != AccountType.SIM1.value &&
            viewModel.selectedAccount.value?.type != AccountType.SIM2.value
        ) {
            adapterContactPhones.update(phones)
        } else {
            binding.addContactSim.run {
                // Fills the SIM field with the first number whose default value is not blank. If
                // none qualifies, null clears the field.
                edtPhoneSim.setText(
                    phones.firstOrNull { it.getDefaultNumber().isNotBlank() }?.getDefaultNumber()
                )
            }
        }
    }

    private fun setUpContactEmails(contact: Contact?) {
        // Like the phone list, a null or empty email list becomes one blank Email row.
        val emails = contact?.contactEmail.takeIf { !it.isNullOrEmpty() }
            ?: listOf(Email())
        adapterContactEmails.update(emails)
    }

    private fun setUpContactEvents(contact: Contact?) {
        // A null or empty event list becomes one blank Event row.
        val events = contact?.contactEvents.takeIf { !it.isNullOrEmpty() }
            ?: listOf(Event())
        adapterContactEvents.update(events)
    }

    private fun setUpContactWebsites(contact: Contact?) {
        // Only the first website is shown. getEditedWebsites sends back a one-element list built
        // from this field.
        binding.moreFields.edtWebsite.setText(contact?.websites?.firstOrNull())
    }

    private fun setUpContactNotes(contact: Contact?) {
        // Only the first note is shown. getEditedNotes sends back a one-element list built from
        // this field.
        binding.moreFields.edtNotes.setText(contact?.contactNotes?.firstOrNull())
    }

    /**
     * The camera and gallery results both go to the crop step with the same photoUri and whatever
     * data URI the result carries, which may be null. Cancelled results are ignored. The crop call
     * runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed.
     */
    private fun setupLaunchers() {
        launcherCamera = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    photoResultCoordinator.startCropPhotoIntent(
                        photoUri, result.data?.data, launcherCrop
                    )
                }
            }
        }

        launcherGallery = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    photoResultCoordinator.startCropPhotoIntent(
                        photoUri, result.data?.data, launcherCrop
                    )
                }
            }
        }

        // The crop launcher must be assigned before the camera or gallery callbacks pass it on.
        // Callbacks only run after a launch, so the order of assignment here does not matter.
        launcherCrop = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cropped URI is shown as a circular image. A successful result without data
                // falls back to the placeholder.
                result.data?.data?.also { uriImage ->
                    binding.selectPhotoNewContact.imgContactImage.isVisible = true
                    binding.selectPhotoNewContact.imgContactImageEmpty.isVisible = false
                    binding.selectPhotoNewContact.imgContactImage.loadCircularImage(uriImage)
                } ?: run {
                    binding.selectPhotoNewContact.imgContactImage.isVisible = false
                    binding.selectPhotoNewContact.imgContactImageEmpty.isVisible = true
                }
                // The view model is told of the result even when it is null, which matches the
                // remove-photo path.
                viewModel.onContactImageChanged(result.data?.data)
            }
        }
    }

    private fun bindToolbarListeners() {
        binding.addContactToolbar.apply {
            btnToolbarBack.setOnClickListener {
                findNavController().popBackStack()
            }
            btnSaveContact.setOnClickListener {
                // The tag set by setUpSaveAction acts as the guard, so taps while the button is
                // disabled do nothing.
                if (btnSaveContact.tag == true) {
                    saveContact()
                }
            }
        }
    }

    private fun bindMoreFieldListeners() {
        // A one-way reveal: the button hides itself and nothing in this file collapses the extra
        // fields again.
        binding.btnMoreFields.setOnClickListener {
            binding.btnMoreFields.isGone = true
            binding.moreFields.root.isVisible = true
        }
    }

    private fun bindInfoContactListeners() {
        // The prefix field's visibility decides the toggle. The prefix, middle name and suffix are
        // hidden or shown together, and the label switches between show more and collapse.
        binding.personalDataNewContact.personalDataMore.setOnClickListener {
            if (binding.personalDataNewContact.edtNamePrefix.isVisible) {
                binding.personalDataNewContact.edtNamePrefix.isGone = true
                binding.personalDataNewContact.edtMiddleName.isGone = true
                binding.personalDataNewContact.edtNameSuffix.isGone = true
                binding.personalDataNewContact.personalDataMore.text = getString(R.string.show_more)
            } else {
                binding.personalDataNewContact.edtNamePrefix.isVisible = true
                binding.personalDataNewContact.edtMiddleName.isVisible = true
                binding.personalDataNewContact.edtNameSuffix.isVisible = true
                binding.personalDataNewContact.personalDataMore.text = getString(R.string.collapse)
            }
        }

        // The department field's visibility decides the toggle for the department and job title
        // fields, in the same way as the name toggle.
        binding.companyDataNewContact.companyMore.setOnClickListener {
            if (binding.companyDataNewContact.edtDepartment.isVisible) {
                binding.companyDataNewContact.edtDepartment.isGone = true
                binding.companyDataNewContact.edtJobTitle.isGone = true
                binding.companyDataNewContact.companyMore.text = getString(R.string.show_more)
            } else {
                binding.companyDataNewContact.edtDepartment.isVisible = true
                binding.companyDataNewContact.edtJobTitle.isVisible = true
                binding.companyDataNewContact.companyMore.text = getString(R.string.collapse)
            }
        }
    }

    private fun bindSelectPhotoListeners() {
        // A new dialog is created on each tap. Each choice gets a fresh cache URI before
        // launching, and a failure there is only logged, so nothing launches.
        binding.selectPhotoNewContact.imgContactTakePhoto.setOnClickListener {
            DialogImageSelection(requireContext()).run {
                setListener(object : OnImageSelectionOptionSelect {
                    override fun onTakeNewPhoto() {
                        try {
                            photoUri = requireContext().getCachePhotoUri()
                            photoResultCoordinator.openCamera(photoUri, launcherCamera)
                        } catch (e: Exception) {
                            Log.w(getTagName(), "Error dialogImageSelection onTakeNewPhoto: ${e.printStackTrace()}")
                        }
                    }

                    override fun onSelectPhoto() {
                        try {
                            photoUri = requireContext().getCachePhotoUri()
                            photoResultCoordinator.openGallery(photoUri, launcherGallery)
                        } catch (e: Exception) {
                            Log.w(getTagName(), "Error dialogImageSelection onSelectPhoto: ${e.printStackTrace()}")
                        }
                    }

                    // Clears the image and reports null to the view model, the same value a crop
                    // result without data produces.
                    override fun onRemovePhoto() {
                        binding.selectPhotoNewContact.imgContactImage.run {
                            setImageDrawable(null)
                            isVisible = false
                        }
                        binding.selectPhotoNewContact.imgContactImageEmpty.isVisible = true
                        viewModel.onContactImageChanged(null)
                    }
                })
                show()
            }
        }
    }

    private fun bindSelectAccountListeners() {
        // The dialog opens only when the view model already has accounts; with an empty list the
        // tap does nothing. This fragment is passed as the selection callback.
        binding.selectAccountNewContact.root.setOnClickListener {
            viewModel.accounts.value.takeIf { it.isNotEmpty() }?.also { accounts ->
                dialogAccount = DialogAccount(requireContext(), accounts, this)
                dialogAccount.show()
            }
        }
    }

    private fun bindPhoneNumberListeners() {
        // In SIM mode the save state follows only the phone text: any non-blank text enables save,
        // and blank text disables it. The SIM name field does not affect it.
        binding.addContactSim.edtPhoneSim.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    setUpSaveAction(s.isNullOrBlank().not())
                }

            }
        )
    }

    /**
     * A null or blank account name hides the name label instead of showing empty text.
     */
    private fun setUpAccountTitle(selectedAccount: AccountSource) {
        with(binding.selectAccountNewContact) {
            if (selectedAccount.name.isNullOrBlank().not()) {
                accountContactName.text = selectedAccount.name
                accountContactName.isVisible = true
            } else {
                accountContactName.isGone = true
            }
        }
    }

    /**
     * All four icon views are hidden first so that exactly one is shown afterwards. Known accounts
     * (phone storage, SIM1, SIM2, WhatsApp) use their AccountType icon. Other accounts use their
     * icon resource if they have one. Without one, a blank name shows a tinted generic icon, and
     * any other name shows its first letter in upper case, so "work" becomes "W".
     */
    private fun setUpAccountIcon(layoutAccountIcon: LayoutContactIconBinding, item: AccountSource) {
        layoutAccountIcon.run {
            imgContactSelected.isGone = true
            imgContactImage.isGone = true
            imgContactIcon.isGone = true
            tvContactLetter.isGone = true
        }
        when {
            (item.name == AccountType.PHONE_STORAGE.value ||
                    item.name == AccountType.SIM1.value ||
                    item.name == AccountType.SIM2.value ||
                    item.name == AccountType.WHATSAPP.value) -> {
                AccountType.accountBy(item.name)?.also { accountType ->
                    layoutAccountIcon.parseIcon(accountType)
                }
            }

            else -> {
                item.iconResource?.let { iconResource ->
                    layoutAccountIcon.imgContactImage.loadImage(iconResource)
                    layoutAccountIcon.imgContactImage.isVisible = true
                } ?: run {
                    if (item.name.isNullOrBlank()) {
                        layoutAccountIcon.imgContactIcon.run {
                            // A null color becomes 0, which is fully transparent as an ARGB tint.
                            backgroundTintList = ColorStateList.valueOf(item.color ?: 0)
                            isVisible = true
                        }
                    } else {
                        layoutAccountIcon.tvContactLetter.run {
                            text = item.name.first().toString().uppercase()
                            backgroundTintList = ColorStateList.valueOf(item.color ?: 0)
                            isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Tinted account icons get a grey background shape and spacing_8 padding on every side.
     * Untinted icons get their background and padding reset, so a reused layout does not keep an
     * earlier tinted look.
     */
    private fun LayoutContactIconBinding.parseIcon(accountType: AccountType) {
        imgContactImage.loadImage(accountType.iconResource)
        accountType.iconTintColorResource?.also { iconTintColor ->
            imgContactImage.imageTintList = ColorStateList.valueOf(
                root.resources.getColor(iconTintColor, null)
            )
            imgContactImage.background = ResourcesCompat.getDrawable(
                root.resources, R.drawable.shape_background_gray, null
            )
            val padding = root.resources.getDimension(R.dimen.spacing_8).toInt()
            imgContactImage.setPadding(padding, padding, padding, padding)
        } ?: run {
            imgContactImage.background = null
            imgContactImage.setPadding(0, 0, 0, 0)
        }
        imgContactImage.isVisible = true
    }

    /**
     * The icon is updated right away. The layout switch between SIM and full form follows once the
     * view model's selectedAccount flow emits the new account.
     */
    override fun onChange(account: AccountSource) {
        dialogAccount.dismiss()
        setUpAccountIcon(binding.selectAccountNewContact.layoutAccountIcon, account)
        viewModel.changeAccountSelected(account)
    }

    /**
     * Builds the contact from the visible fields. The ids, photo URIs, starred flag, source, MIME
     * type and color are carried over from the view model's contact. A new contact gets -1 ids,
     * empty source and MIME strings, and the blue color. Because the photo comes from the view
     * model, a newly picked photo reaches the save only through what onContactImageChanged stores.
     * Any exception is logged and nothing is saved.
     */
    private fun saveContact() {
        try {
            val editedContact = Contact(
                contactRawId = viewModel.contact.value?.contactRawId ?: -1,
                contactIdSimple = viewModel.contact.value?.contactIdSimple ?: -1,
                namePrefix = binding.personalDataNewContact.edtNamePrefix.text.toString(),
                firstName = getEditedName(),
                middleName = binding.personalDataNewContact.edtMiddleName.text.toString(),
                surName = binding.personalDataNewContact.edtSurname.text.toString(),
                nameSuffix = binding.personalDataNewContact.edtNameSuffix.text.toString(),
                company = binding.companyDataNewContact.edtCompanyName.text.toString(),
                jobPosition = binding.companyDataNewContact.edtDepartment.text.toString(),
                jobTitle = binding.companyDataNewContact.edtJobTitle.text.toString(),
                contactPhotoUri = viewModel.contact.value?.contactPhotoUri,
                contactPhotoThumbUri = viewModel.contact.value?.contactPhotoThumbUri,
                contactIsStarred = viewModel.contact.value?.contactIsStarred ?: false,
                contactPhoneNumbers = getEditedPhone(),
                contactEmail = adapterContactEmails.emails,
                contactEvents = adapterContactEvents.getEvents(),
                websites = getEditedWebsites(),
                contactNotes = getEditedNotes(),
                contactSource = viewModel.contact.value?.contactSource ?: "",
                mimeType = viewModel.contact.value?.mimeType ?: "",
                color = viewModel.contact.value?.color ?: resources.getColor(R.color.blue, null)
            )

            viewModel.onSaveContact(requireContext(), editedContact)
        } catch (e: Exception) {
            Log.w(getTagName(), "Error saveContact: ${e.printStackTrace()}")
        }
    }

    /**
     * In SIM mode the single SIM field becomes one MAIN-type number. Blank text still yields a
     * one-element list, and a failure yields an empty list.
     */
    private fun getEditedPhone(): List<PhoneNumber> {
        return try {
            if (viewModel.selectedAccount.value?.type != AccountType.SIM1.value &&
                viewModel.selectedAccount.value?.type != AccountType.SIM2.value
            ) {
                adapterContactPhones.getPhoneNumbers()
            } else {
                val editedPhone = binding.addContactSim.edtPhoneSim.text.toString()
                listOf(
                    PhoneNumber(value = editedPhone, type = PhoneNumberType.MAIN)
                )
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error getEditedPhone: ${e.printStackTrace()}")
            emptyList()
        }
    }

    /**
     * The first name comes from the full form or from the SIM name field, depending on the
     * selected account type. A failure yields an empty string.
     */
    private fun getEditedName(): String {
        return try {
            if (viewModel.selectedAccount.value?.type != AccountType.SIM1.value &&
                viewModel.selectedAccount.value?.type != AccountType.SIM2.value
            ) {
                binding.personalDataNewContact.edtFirstName.text.toString()
            } else {
                binding.addContactSim.edtNameSim.text.toString()
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error getEditedName: ${e.printStackTrace()}")
            ""
        }
    }

    /**
     * Always a one-element list holding the website field's text, even when that text is empty. An
     * empty list is returned only if reading the field throws.
     */
    private fun getEditedWebsites(): List<String> {
        return try {
            mutableListOf<String>().apply {
                add(binding.moreFields.edtWebsite.text.toString())
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error getEditedWebsites: ${e.printStackTrace()}")
            emptyList()
        }
    }

    /**
     * Built the same way as the websites: one element holding the notes text, or an empty list on
     * failure.
     */
    private fun getEditedNotes(): List<String> {
        return try {
            mutableListOf<String>().apply {
                add(binding.moreFields.edtNotes.text.toString())
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error getEditedNotes: ${e.printStackTrace()}")
            emptyList()
        }
    }

    /**
     * The layout is chosen by the account name: SIM1 and SIM2 show the SIM section and hide the
     * contact data and more-options sections, and any other name reverses this.
     */
    private fun handleAccountSelection(accountSource: AccountSource) {
        when (accountSource.name) {
            AccountType.SIM1.value,
            AccountType.SIM2.value -> {
                binding.clSaveContactSim.isVisible = true
                binding.clContactData.isGone = true
                binding.clMoreOptions.isGone = true
            }

            else -> {
                binding.clSaveContactSim.isGone = true
                binding.clContactData.isVisible = true
                binding.clMoreOptions.isVisible = true
            }
        }
    }

    /**
     * A blank id skips the ad. The listener's onAdsClosed only calls the default implementation.
     */
    private fun loadAdInterstitial(adId: String) {
        if (adId.isNotBlank()) {
            contactsAdsAdapter.showInterstitialAdIfAvailable(
                interstitialAdId = adId,
                screenName = getTagName(),
                activity = requireActivity(),
                listener = object : ContactsAdsListener {
                    override fun onAdsClosed() {
                        super.onAdsClosed()
                    }
                }
            )
        }
    }

    /**
     * The scroll view's bottom padding is the larger of the keyboard and navigation bar insets.
     * For example, a 800px keyboard over a 48px navigation bar gives 800, and a hidden keyboard
     * gives 48. The insets are returned unconsumed so child views still receive them.
     */
    override fun setInsets() {
        super.setInsets()
        ViewCompat.setOnApplyWindowInsetsListener(binding.scroll) { view, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val paddingBottom = maxOf(imeHeight, navBarHeight)
            view.updatePadding(bottom = paddingBottom)
            insets
        }
    }
}
