/*
 * Hosts the settings screen, showing the current sort order, name order, theme, language and
 * account, and opening a dialog to change each one. Clicks go through a single onClick that opens
 * a child dialog under its own request key, and each key has a result listener registered in
 * onCreate that turns the returned value into a view model call. The view model then publishes new
 * values through LiveData and flows, which bindObservers writes back into the bound views. The
 * screen also starts a rewarded ad to unlock theme selection, and it reopens the ad consent form.
 */
package com.torteren.contact.call.phonecontact.presentation.settings

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.databinding.FragmentSettingsBinding
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.OnConsentGatheringCompleteListener
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getResourceByName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.openAccountSettings
import com.torteren.contact.call.phonecontact.presentation.dialogAccount.DialogAccount
import com.torteren.contact.call.phonecontact.presentation.dialogAccount.OnAccountSelectionChange
import com.torteren.contact.call.phonecontact.presentation.settings.language.SelectLanguageBottomSheetDialogFragment
import com.torteren.contact.call.phonecontact.presentation.settings.order.SelectNameOrderCriteriaDialogFragment
import com.torteren.contact.call.phonecontact.presentation.settings.sort.SelectSortCriteriaDialogFragment
import com.torteren.contact.call.phonecontact.presentation.settings.theme.SelectThemeDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsFragment : FragmentBase<FragmentSettingsBinding>(), KoinComponent, View.OnClickListener,OnAccountSelectionChange {

    /**
     * Assigned only in the account branch of onClick, and only when there is at least one account.
     * onChange dismisses it, so onChange assumes that branch has already created and shown the
     * dialog.
     */
    private lateinit var dialogAccount:DialogAccount

    /**
     * Each dialog gets its own request key so its result reaches only the matching listener in
     * onCreate. All dialogs share one tag and one result key.
     */
    companion object {
        private const val DIALOG_TAG = "settings_dialog_tag"

        private const val THEME_REQUEST_KEY = "theme_request_key"
        private const val SORT_CRITERIA_REQUEST_KEY = "sort_criteria_request_key"
        private const val NAME_ORDER_CRITERIA_REQUEST_KEY = "name_order_criteria_request_key"
        private const val LANGUAGE_REQUEST_KEY = "language_request_key"

        /**
         * Every dialog puts its answer under this one key: an enum name for theme, sort and name
         * order, and a parcelable Language for language.
         */
        private const val DIALOG_RESULT_KEY = "dialog_result_key"
    }

    /**
     * Resolved lazily through Koin, so the first access must come after the fragment is attached.
     */
    val viewModel: SettingsPreferencesViewModel by viewModel()
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()
    private val contactsAdsAdapter: ContactsAdsAdapter by inject()

    /**
     * The listeners are registered against this fragment as lifecycle owner, so the Fragment
     * Result API delivers a dialog's result once the fragment is at least started. Registering in
     * onCreate puts them in place again after the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Results delivered by the settings dialogs; unknown values are ignored
        childFragmentManager.setFragmentResultListener(THEME_REQUEST_KEY, this) { _, bundle ->
            bundle.getString(DIALOG_RESULT_KEY)?.let {
                try {
                    // valueOf throws IllegalArgumentException when the string is not the exact
                    // name of an enum constant, and the empty catch turns that into a no-op, so
                    // the stored setting stays as it was.
                    viewModel.onAppThemeSelected(SelectTheme.valueOf(it))
                } catch (e: Exception) {
                }
            }
        }

        childFragmentManager.setFragmentResultListener(SORT_CRITERIA_REQUEST_KEY, this) { _, bundle ->
            bundle.getString(DIALOG_RESULT_KEY)?.let {
                try {
                    viewModel.onContactsSortBySelected(ContactsSortCriteria.valueOf(it))
                } catch (e: Exception) {
                }
            }
        }

        childFragmentManager.setFragmentResultListener(NAME_ORDER_CRITERIA_REQUEST_KEY, this) { _, bundle ->
            bundle.getString(DIALOG_RESULT_KEY)?.let {
                try {
                    viewModel.onContactNameOrderSelected(ContactNameOrderCriteria.valueOf(it))
                } catch (e: Exception) {
                }
            }
        }

        // Android 13 (TIRAMISU) added a class-typed getParcelable, and the untyped generic form is
        // the deprecated path for older devices. Either way the result is null when nothing was
        // stored under the key.
        childFragmentManager.setFragmentResultListener(LANGUAGE_REQUEST_KEY, this) { _, bundle ->
            val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(DIALOG_RESULT_KEY, Language::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Language>(DIALOG_RESULT_KEY)
            }
            language?.let {
                try {
                    // requireContext throws if the fragment is detached, and the surrounding catch
                    // also swallows that.
                    viewModel.onLanguageSelectedConfirm(requireContext(), it)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Inflated without a parent container. Attaching the root to the fragment is left to
     * FragmentBase.
     */
    override fun setViewBinding(): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the toolbar, then asks the view model to load its current values. Those values reach
     * the screen through the observers in bindObservers.
     */
    override fun bindObjects() {
        bindViewToolbar()

        viewModel.onViewLoaded()
    }

    /**
     * Every clickable row routes to onClick, which tells them apart by view id. The theme row is
     * not registered here: it gets its listener only once the theme is unlocked, see
     * isThemeUnlocked and unlockTheme.
     */
    override fun bindListener() {
        with(binding) {
            with(settingsToolbar) {
                btnToolbarBack.setOnClickListener(this@SettingsFragment)
            }

            sortByLayout.setOnClickListener(this@SettingsFragment)
            setDefaultCaller.setOnClickListener(this@SettingsFragment)

            orderByLayout.setOnClickListener(this@SettingsFragment)
            themeAdButton.setOnClickListener(this@SettingsFragment)
            languageLayout.setOnClickListener(this@SettingsFragment)
            accountLayout.setOnClickListener(this@SettingsFragment)
            addContact.setOnClickListener(this@SettingsFragment)
            manageConsent.setOnClickListener(this@SettingsFragment)
            // With this card hidden, the adsInspector branch of onClick cannot be reached from the
            // screen.
            adsInspectorCard.visibility = View.GONE
        }
    }

    /**
     * LiveData is observed with viewLifecycleOwner, so updates stop when the view is destroyed.
     * The flows are collected inside repeatOnLifecycle(STARTED), so collection is cancelled when
     * the view stops and restarted when it starts again.
     */
    override fun bindObservers() {
        // One boolean shows or hides the default caller row, its divider, and the whole call card
        // with its title and spacer.
        viewModel.isDefaultCallerAppVisible.observe(viewLifecycleOwner) {
            with(binding) {
                setDefaultCaller.visibility = if (it) View.VISIBLE else View.GONE
                setDefaultCallerDivider.visibility = if (it) View.VISIBLE else View.GONE

                callCardTitle.visibility = if (it) View.VISIBLE else View.GONE
                callCard.visibility = if (it) View.VISIBLE else View.GONE

                callCardSpacer.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewModel.isShowOtherSettingsCategory.observe(viewLifecycleOwner) {
            binding.othersCardTitle.visibility = if (it) View.VISIBLE else View.GONE
            binding.othersCard.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.selectedContactsSortCriteria.observe(viewLifecycleOwner) {
            updateSortCriteria(it)
        }

        viewModel.selectedContactNameOrder.observe(viewLifecycleOwner) {
            updateNameOrderCriteria(it)
        }

        viewModel.selectedAppTheme.observe(viewLifecycleOwner) {
            binding.themeValue.text = getString(it.titleResource)
        }

        // While the theme is locked, the ad button is the only way into theme selection. Once the
        // value is true, the button is hidden and the theme row starts opening the theme dialog.
        viewModel.isThemeUnlocked.observe(viewLifecycleOwner) {
            binding.themeAdButton.visibility = if (it) View.GONE else View.VISIBLE

            if (it) {
                binding.themeLayout.setOnClickListener(this@SettingsFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A true value recreates the whole activity so that changed app settings are
                // applied. A failed recreate is logged and the screen stays as it is.
                viewModel.needRecreateView.collect {
                    if (it) {
                        try {
                            requireActivity().recreate()
                        } catch (e: Exception) {
                            Log.e(
                                this@repeatOnLifecycle.getTagName(),
                                "Error recreating Activity on app settings changed"
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedLanguage.collect {
                    // A null language sets the text to null, so the value field shows nothing.
                    binding.languageValue.text = it?.let { getString(it.titleResourceId) }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedAccount.collect {
                    binding.accountValue.text = it
                }
            }
        }
    }

    private fun updateSortCriteria(sortCriteria: ContactsSortCriteria) {
        binding.sortByValue.text = getString(sortCriteria.titleResource)
    }

    private fun updateNameOrderCriteria(nameOrderCriteria: ContactNameOrderCriteria) {
        binding.orderByValue.text = getString(nameOrderCriteria.titleResource)
    }

    /**
     * Overload for names stored on the enums: it looks up a string resource by name, then formats
     * it with the Int-based getString.
     */
    private fun getString(resourceId: String): String {
        return getString(getStringResource(resourceId))
    }

    private fun getStringResource(resourceId: String?): Int {
        // A null name becomes the empty string before the lookup.
        return requireContext().getResourceByName(resourceId.orEmpty(), "string")
    }

    private fun bindViewToolbar() {
        with(binding) {
            settingsToolbar.btnToolbarBack.visibility = View.VISIBLE
            settingsToolbar.tvToolbarTitle.text = getString(R.string.settings)
        }
    }

    /**
     * Shows the loading indicator, then asks the ads adapter to show a rewarded ad. Loading is
     * hidden when the ad loads or is closed. The reward callback marks the theme as unlocked in
     * the view model and updates the button and row right away, without waiting for the
     * isThemeUnlocked observer.
     */
    private fun unlockTheme() {
        val rewardedAdId = getString(R.string.app_ad_rewarded_id)

        showLoading()

        contactsAdsAdapter.showRewardedAdIfAvailable(
            activity = requireActivity(),
            rewarderAdId = rewardedAdId,
            onReward = {
                viewModel.onThemeUnlocked(context = requireContext(), unlockTheme = true)

                binding.themeAdButton.visibility = View.GONE
                binding.themeLayout.setOnClickListener(this@SettingsFragment)
            },
            onAdClosed = {
                hideLoading()
            },
            onAdLoaded = {
                hideLoading()
            },
        )
    }

    /**
     * A null view gives a null id, which matches no branch, so the click is ignored. Ids are
     * compared against the current binding, so this must run only while the view exists.
     */
    override fun  onClick(clickedView: View?) {
        val clickedViewId = clickedView?.id

        when (clickedViewId) {
            binding.settingsToolbar.btnToolbarBack.id -> {
                findNavController().popBackStack()
            }

            binding.setDefaultCaller.id -> {
                val action =
                    SettingsFragmentDirections.goToSetAsDefault()

                findNavController().navigate(action)
            }

            binding.sortByLayout.id -> {
                // The current selection is passed so the dialog can show it, and may be null if
                // the LiveData has not been set yet. The request key sends the choice back to the
                // matching listener in onCreate.
                SelectSortCriteriaDialogFragment.getNewInstance(
                    selectedCriteria = viewModel.selectedContactsSortCriteria.value,
                    requestKey = SORT_CRITERIA_REQUEST_KEY,
                    resultKey = DIALOG_RESULT_KEY
                )
                    .show(
                        childFragmentManager,
                        DIALOG_TAG
                    )
            }

            binding.orderByLayout.id -> {
                SelectNameOrderCriteriaDialogFragment.getNewInstance(
                    contactNameOrderCriteria = viewModel.selectedContactNameOrder.value,
                    requestKey = NAME_ORDER_CRITERIA_REQUEST_KEY,
                    resultKey = DIALOG_RESULT_KEY
                )
                    .show(
                        childFragmentManager,
                        DIALOG_TAG
                    )
            }

            binding.themeLayout.id -> {
                SelectThemeDialogFragment.getNewInstance(
                    selectedTheme = viewModel.selectedAppTheme.value,
                    requestKey = THEME_REQUEST_KEY,
                    resultKey = DIALOG_RESULT_KEY
                )
                    .show(
                        childFragmentManager,
                        DIALOG_TAG
                    )
            }

            binding.themeAdButton.id -> {
                unlockTheme()
            }

            // No current value is passed here. The chosen Language comes back as a parcelable
            // under the shared result key.
            binding.languageLayout.id -> {
                SelectLanguageBottomSheetDialogFragment.getNewInstance(
                    requestKey = LANGUAGE_REQUEST_KEY,
                    resultKey = DIALOG_RESULT_KEY,
                )
                    .show(
                        childFragmentManager,
                        DIALOG_TAG
                    )
            }

            binding.accountLayout.id -> {
                // A null account list is treated as empty, and with no accounts the dialog is not
                // created and the click does nothing.
                val list = viewModel.accounts.value?: emptyList()
                if(list.isNotEmpty()){
                    // This fragment is the selection listener, so a pick in the dialog arrives in
                    // onChange below.
                    dialogAccount = DialogAccount(context = requireContext(), accountList = list, accountSelectionChange = this)
                    dialogAccount.show()
                }

            }

            binding.addContact.id -> {
                requireContext().openAccountSettings()
            }
            // The loading indicator stays up until the consent flow reports completion. A returned
            // FormError only hides the indicator and is not otherwise handled.
            binding.manageConsent.id -> {
                showLoading()
                adsConsentManagerCoordinator.gatherConsent(
                    requireActivity(),
                    object: OnConsentGatheringCompleteListener {
                        override fun consentGatheringComplete(error: FormError?) {
                            hideLoading()
                        }
                    }
                )
            }

            binding.adsInspector.id -> {
                MobileAds.openAdInspector(requireActivity()) {

                }
            }
        }
    }

    /**
     * Dismisses the dialog first, then hands the account to the view model, whose selectedAccount
     * flow updates the account text.
     */
    override fun onChange(account: AccountSource) {
        dialogAccount.dismiss()
        viewModel.changeAccountSelected(account)
    }
}
