/*
 * Builds the settings screen with the AndroidX preference library. It inflates preferences from
 * XML, looks each one up by key, forwards clicks and value changes to the view model or to
 * navigation, and reflects view-model state back as visibility, checked state and summaries.
 * onCreatePreferences runs before onViewCreated, so the preference fields are already filled when
 * the observers and flow collectors are bound. Turning on the after-call feature chains two
 * permission launchers: required permissions first, then optional ones. Managing consents shows a
 * non-cancelable loading dialog until the consent coordinator reports completion.
 */
package com.torteren.contact.call.phonecontact.presentation.settings

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.OnConsentGatheringCompleteListener
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getResourceByName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsPreferences : PreferenceFragmentCompat(), KoinComponent {

    /**
     * Each key must match a key in settings_preferences; a key with no match makes findPreference
     * return null, which the nullable fields below absorb.
     */
    private enum class PreferenceKey(val key: String) {
        SETTING_SET_DEFAULT_CALLER("setDefaultCaller"),
        SETTING_AFTER_CALL("showAfterCall"),
        SETTING_SORT_CONTACTS("sortBy"),
        SETTING_ORDER_NAME_CONTACT("nameOrder"),
        SETTING_THEME("themeSelected"),
        SETTING_LANGUAGE("languageSelected"),
        SETTING_ACCOUNT("defaultAccountNewContacts"),
        SETTING_OTHER_SETTINGS_CATEGORY("othersSettingsCategory"),
        SETTING_MANAGE_CONSENTS("manageConsents"),
        SETTING_AD_INSPECTOR("adsInspector")
    }

    /**
     * Resolved lazily through Koin on first access, like the two injected collaborators below.
     */
    private val viewModel: SettingsPreferencesViewModel by viewModel()
    private val afterCallPermissionsManager: ACPermissionsManager by inject()
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()

    /**
     * Filled by setUpViews; every later use goes through a safe call, so a preference missing from
     * the XML is silently left alone.
     */
    private var setDefaultCallerPreference: Preference? = null
    private var afterCallPreference: SwitchPreferenceCompat? = null
    private var sortContactsPreference: ListPreference? = null
    private var orderNameContactPreference: ListPreference? = null
    private var themePreference: ListPreference? = null
    private var languagePreference: Preference? = null
    private var accountPreference: Preference? = null
    private var otherSettingsCategoryPreference: PreferenceCategory? = null
    private var manageConsentsPreference: Preference? = null
    private var adInspectorPreference: Preference? = null

    /**
     * Kept so showLoading can tell whether a loading dialog is already up and hideLoading can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Assigned in onViewCreated; reading either launcher earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var afterCallRequestRequiredPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var afterCallRequestOptionalsPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come first, because findPreference in setUpViews searches the hierarchy this call
        // builds.
        addPreferencesFromResource(R.xml.settings_preferences)

        setUpViews()
        setUpListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindObservers()

        // Assigned before the view lifecycle reaches STARTED, when LiveData begins delivering to
        // the observers bound above, so the permission observer finds the launcher set. Whatever
        // the user grants, the callback goes on to request the optional permissions with an empty
        // list and the second launcher.
        afterCallRequestRequiredPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                afterCallPermissionsManager.requestOptionalsPermissions(
                    mutableListOf(),
                    afterCallRequestOptionalsPermissionLauncher
                )
            }

        // The outcome of the optional permission request is not acted on here.
        afterCallRequestOptionalsPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            }

        // Called after the observers are bound, so any values the view model posts in response
        // reach them.
        viewModel.onViewLoaded()
    }

    private fun bindObservers() {

        viewModel.isDefaultCallerAppVisible.observe(viewLifecycleOwner) {
            setDefaultCallerPreference?.isVisible = it
        }

        viewModel.isShowAfterCall.observe(viewLifecycleOwner) {
            afterCallPreference?.isChecked = it
        }

        viewModel.isShowOtherSettingsCategory.observe(viewLifecycleOwner) {
            otherSettingsCategoryPreference?.isVisible = it
        }

        // Only a true value starts the required-permission request; false does nothing.
        viewModel.askForAfterCallPermissions.observe(viewLifecycleOwner) {
            if (it) {
                afterCallPermissionsManager.requestRequiredPermissions(
                    afterCallRequestRequiredPermissionLauncher
                )
            }
        }

        // The emitted item's title resource becomes the list preference's summary, so the summary
        // tracks the view model rather than the stored value.
        viewModel.selectedContactsSortCriteria.observe(viewLifecycleOwner) { selected ->
            getString(selected.titleResource).let { title ->
                updateSummaryContactsSortBy(title)
            }
        }

        viewModel.selectedContactNameOrder.observe(viewLifecycleOwner) { selected ->
            getString(selected.titleResource).let { title ->
                updateSummaryContactNameOrderBy(title)
            }
        }

        viewModel.selectedAppTheme.observe(viewLifecycleOwner) { selected ->
            getString(selected.titleResource).let { title ->
                updateSummaryAppTheme(title)
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns, so no recreate is attempted while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.needRecreateView.collect { needRecreate ->
                    if (needRecreate) {
                        // requireActivity throws IllegalStateException if the fragment is
                        // detached; that failure, or one from recreate, is only logged, and the
                        // screen keeps its old configuration.
                        try {
                            requireActivity().recreate()
                        } catch (e: Exception) {
                            Log.e(
                                this.getTagName(),
                                "Error recreating Activity on app settings changed"
                            )
                        }

                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null language yields an empty string through orEmpty, which clears the summary
                // instead of showing stale text.
                viewModel.selectedLanguage.collect { language ->
                    val languageName =
                        language?.let { getString(language.titleResourceId) }.orEmpty()
                    updateSummaryAppLanguage(languageName)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedAccount.collect { account ->
                    updateSummaryAccountSelected(account)
                }
            }
        }

    }

    private fun setUpViews() {
        setDefaultCallerPreference = findPreference(PreferenceKey.SETTING_SET_DEFAULT_CALLER.key)
        afterCallPreference = findPreference(PreferenceKey.SETTING_AFTER_CALL.key)
        sortContactsPreference = findPreference(PreferenceKey.SETTING_SORT_CONTACTS.key)
        orderNameContactPreference = findPreference(PreferenceKey.SETTING_ORDER_NAME_CONTACT.key)
        themePreference = findPreference(PreferenceKey.SETTING_THEME.key)
        languagePreference = findPreference(PreferenceKey.SETTING_LANGUAGE.key)
        accountPreference = findPreference(PreferenceKey.SETTING_ACCOUNT.key)
        otherSettingsCategoryPreference =
            findPreference(PreferenceKey.SETTING_OTHER_SETTINGS_CATEGORY.key)
        manageConsentsPreference = findPreference(PreferenceKey.SETTING_MANAGE_CONSENTS.key)
        adInspectorPreference = findPreference(PreferenceKey.SETTING_AD_INSPECTOR.key)


    }

    /**
     * No listener is attached to the account preference; its summary is only driven by
     * selectedAccount.
     */
    private fun setUpListeners() {
        setUpSetDefaultCallerAppListeners()
        setUpAfterCallListeners()
        setUpContactsSortByListeners()
        setUpContactsOrderByListeners()
        setUpThemeListeners()
        setUpLanguageListeners()
        setUpManageConsentsListeners()
        setupAdInspectorListener()
    }

    private fun onAdInspectorClick(it: Preference): Boolean {
        MobileAds.openAdInspector(requireActivity()) {
        }
        return true
    }

    /**
     * The ad inspector entry is hidden unconditionally and gets no click listener.
     */
    private fun setupAdInspectorListener() {
        adInspectorPreference?.isVisible = false
    }

    private fun setUpSetDefaultCallerAppListeners() {
        // Returning true marks the click as handled, so the preference does not fall back to its
        // own intent or fragment handling.
        setDefaultCallerPreference?.setOnPreferenceClickListener {
            findNavController().navigate(SettingsFragmentDirections.goToSetAsDefault())
            true
        }
    }

    private fun setUpAfterCallListeners() {
        // Returning true lets the switch persist the new value even when the value is not a
        // Boolean and the view model is not told.
        afterCallPreference?.setOnPreferenceChangeListener { preference, newValue ->
            if (preference is SwitchPreferenceCompat) {
                when (newValue) {
                    is Boolean -> viewModel.onAfterCallAccepted(
                        newValue,
                        requireActivity()
                    )
                }
            }

            true
        }
    }

    private fun setUpContactsSortByListeners() {
        // For a ListPreference, newValue is the selected entry value as a String; the view model
        // also receives a context to resolve it.
        sortContactsPreference?.setOnPreferenceChangeListener { preference, newValue ->
            when (newValue) {
                is String -> viewModel.onContactsSortBySelected(requireContext(), newValue)
            }

            true
        }
    }

    private fun setUpContactsOrderByListeners() {
        orderNameContactPreference?.setOnPreferenceChangeListener { preference, newValue ->
            when (newValue) {
                is String -> viewModel.onContactNameOrderSelected(requireContext(), newValue)
            }

            true
        }
    }

    /**
     * Same shape as the sort and name-order listeners: String values go to the view model, and the
     * change is always accepted.
     */
    private fun setUpThemeListeners() {
        themePreference?.setOnPreferenceChangeListener { preference, newValue ->
            when (newValue) {
                is String -> viewModel.onAppThemeSelected(requireContext(), newValue)
            }
            true
        }
    }

    private fun setUpLanguageListeners() {
        languagePreference?.setOnPreferenceClickListener {
            // The true argument is passed to the language screen through the generated navigation
            // directions.
            findNavController().navigate(
                SettingsFragmentDirections.goToSelectLanguage(
                    true
                )
            )
            true
        }
    }

    private fun setUpManageConsentsListeners() {
        manageConsentsPreference?.setOnPreferenceClickListener {

            // The dialog is shown before consent gathering starts, and the callback dismisses it
            // whether or not a FormError is reported; the error is not surfaced.
            showLoading()
            adsConsentManagerCoordinator.gatherConsent(
                requireActivity(),
                object : OnConsentGatheringCompleteListener {
                    override fun consentGatheringComplete(error: FormError?) {
                        hideLoading()
                    }
                }
            )

            true
        }
    }

    //region Configuration UI actions

    private fun updateSummaryContactsSortBy(selectedValue: String) {
        sortContactsPreference?.summary = selectedValue
    }

    private fun updateSummaryContactNameOrderBy(selectedValue: String) {
        orderNameContactPreference?.summary = selectedValue
    }

    private fun updateSummaryAppTheme(selectedValue: String) {
        themePreference?.summary = selectedValue
    }

    private fun updateSummaryAppLanguage(selectedValue: String) {
        languagePreference?.summary = selectedValue
    }

    private fun updateSummaryAccountSelected(selectedValue: String) {
        accountPreference?.summary = selectedValue
    }

    //endregion

    //region loading View
    private fun showLoading() {
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated taps do not stack dialogs.
        if (dialog == null || dialog?.isShowing == false) {
            val builder =
                AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
            val inflater = requireActivity().layoutInflater

            // Inflated with a null root, so layout parameters declared on the layout's root
            // element are not applied.
            builder.setView(inflater.inflate(R.layout.fragment_loading, null))
            // The user cannot dismiss it with back or an outside tap; only hideLoading closes it.
            builder.setCancelable(false)
            dialog = builder.create()
            dialog?.show()
        }
    }

    private fun hideLoading() {
        dialog?.dismiss()
    }
    //endregion

    //region Context extensions

    private fun getString(resourceId: String): String =
        getString(getStringResource(resourceId))

    /**
     * Looks up a string resource id by its name through the context extension; the result feeds
     * the Int overload of getString above.
     */
    private fun getStringResource(resourceId: String): Int =
        requireContext().getResourceByName(resourceId, "string")

    //endregion
}
