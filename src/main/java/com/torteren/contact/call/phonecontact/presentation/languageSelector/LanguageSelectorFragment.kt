/*
 * Shows a list of languages, lets the user pick one and confirm it, then leaves the screen. The
 * view model's languages flow fills the list adapter, and row taps go back to the view model as
 * the current choice. The toolbar check button asks the view model to apply the choice; when its
 * languageUpdate value turns true, navigationHandler either pops back or moves to the next
 * onboarding step. The backOnFinish navigation argument decides both which of these two exits is
 * taken and how the system back button behaves.
 */
package com.torteren.contact.call.phonecontact.presentation.languageSelector

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.ump.FormError
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.databinding.FragmentSelectLanguageBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.OnConsentGatheringCompleteListener
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageSelectorFragment : FragmentBase<FragmentSelectLanguageBinding>() {

    private val viewModel by viewModel<LanguageSelectorViewModel>()

    private val navigationAccessCoordinator by inject<NavigationAccessCoordinator>()
    private val contactsAdsAdapter by inject<ContactsAdsAdapter>()
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()
    private val analytics: ContactsAnalytics by inject()

    /**
     * The adapter starts empty and gets its rows later from the languages flow in bindObservers,
     * so the list is blank until that flow emits. A tap only records the choice in the view model;
     * nothing is applied until the toolbar check is pressed.
     */
    private val languageSelectorAdapter = LanguageSelectorAdapter(emptyList()) {
        viewModel.onLanguageSelected(it)
    }

    /**
     * This is read again from the arguments on each access rather than cached. A missing bundle
     * gives false, which selects the onboarding path.
     */
    private val isBackOnFinish: Boolean
        get() = arguments?.let { LanguageSelectorFragmentArgs.fromBundle(it) }?.backOnFinish
            ?: false

    override fun setViewBinding(): FragmentSelectLanguageBinding {
        return FragmentSelectLanguageBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        setUpViews()
        // setUpViews runs first so the adapter is attached before the view model starts loading.
        viewModel.onViewLoaded()
    }

    override fun bindListener() {
        binding.btnToolbarCheck.setOnClickListener {
            // The context is passed so the view model can apply the chosen language. Navigation
            // does not happen here; it waits for languageUpdate to report true.
            viewModel.onLanguageSelectedConfirm(requireContext())
        }

        // Only in the onboarding case (backOnFinish false) does back get the base class's finish
        // behaviour. When the screen was opened to return afterwards, back keeps its default
        // handling.
        if (!isBackOnFinish) {
            super.bindBackButtonFinish()
        }
    }

    override fun bindObservers() {
        viewModel.isRequireObtainConsent.observe(viewLifecycleOwner) {
        }

        // A false value is ignored, so only a successful update moves the user on.
        viewModel.languageUpdate.observe(viewLifecycleOwner) {
            if (it) {
                navigationHandler()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.canShowNativeAd.collect {
                }
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts it on
        // return. Each new list replaces the adapter's contents.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.languages.collect {
                    languageSelectorAdapter.update(it)
                }
            }
        }
    }

    private fun setUpViews() {
        binding.tvToolbarTitle.text = getString(R.string.txt_title_select_language)
        binding.rvSelectLanguage.adapter = languageSelectorAdapter
    }

    private fun requestConsent() {
        adsConsentManagerCoordinator.gatherConsent(
            requireActivity(),
            object : OnConsentGatheringCompleteListener {
                override fun consentGatheringComplete(error: FormError?) {
                    viewModel.onConsentRequested()
                }
            })
    }

    @Suppress("SameParameterValue")
    private fun loadAdNative(it: String) {
        if (it.isNotBlank()) {
            showAdsLoading(show = true)
            contactsAdsAdapter.loadAdNative(
                context = requireContext(),
                nativeAdId = it,
                screenName = getTagName(this@LanguageSelectorFragment),
                adLayoutResource = R.layout.layout_ad_native,
                adContainerView = binding.flAdsContainer,
                listener = object : ContactsAdsListener {
                    override fun onAdsLoadCompleted() {
                        super.onAdsLoadCompleted()
                        if (!viewModel.isCmpAccepted()) {
                            analytics.sendCmpAccept()
                            viewModel.updateCmpAccepted()
                        }
                        showAdsLoading(show = false)
                        Log.i(
                            getTagName(this),
                            "load native ad in LanguageSelector screen completed"
                        )
                    }

                    override fun onAdsLoadFailed() {
                        super.onAdsLoadFailed()
                        showAdsLoading(show = false)
                        Log.i(
                            getTagName(this),
                            "load native ad in LanguageSelector screen completed"
                        )
                    }

                    override fun onAdPressed() {
                        super.onAdPressed()

                    }

                    override fun onAdImpression() {
                        super.onAdImpression()

                    }

                })
        }
    }

    private fun showAds(show: Boolean) {
        binding.clAdsLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showAdsLoading(show: Boolean) {
        binding.imgLottieAdsLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * When backOnFinish is true, the screen pops itself and the onboarding coordinator is never
     * asked. Otherwise the next step is looked up relative to the LANGUAGE step.
     */
    private fun navigationHandler() {
        if (isBackOnFinish) {
            findNavController().popBackStack()
            return
        }
        when (navigationAccessCoordinator.getNextNavigation(AccessNavigationStep.LANGUAGE)) {
            AccessNavigationStep.GET_STARTED -> {
                findNavController().navigate(LanguageSelectorFragmentDirections.goToGetStarted())
            }

            AccessNavigationStep.SET_AS_DEFAULT -> {
                findNavController().navigate(LanguageSelectorFragmentDirections.goToSetAsDefault())
            }

            AccessNavigationStep.PERMISSIONS -> {
                findNavController().navigate(LanguageSelectorFragmentDirections.goToAllowPermissions())
            }

            // Onboarding is marked done only when the next step is HOME, just before going there.
            AccessNavigationStep.HOME -> {
                viewModel.setOnboardingDone()
                findNavController().navigate(LanguageSelectorFragmentDirections.goToHome())
            }

            else -> {}
        }
    }
}
