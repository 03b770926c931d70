/*
 * Runs the splash screen: it records an app-open event, starts ad-consent gathering when asked to,
 * recreates the activity once when the language changes, and then navigates to the screen the
 * navigation coordinator picks. The view model drives each step through three observed signals:
 * consent required, navigate to next, and language update. The activityWasRecreated flag is saved
 * across recreation, so after a language-driven recreate the app-open event is not sent again and
 * the next language update is reported instead of recreating a second time.
 */
package com.torteren.contact.call.phonecontact.presentation.splash

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.databinding.FragmentSplashBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashFragment : FragmentBase<FragmentSplashBinding>() {

    /**
     * Set to true just before recreate() and written out in onSaveInstanceState, so the recreated
     * fragment restores true.
     */
    private var activityWasRecreated = false
    private val viewModel: SplashViewModel by inject()
    private val navigationAccessCoordinator: NavigationAccessCoordinator by inject()
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()

    companion object {
        private const val KEY_ACTIVITY_WAS_RECREATED = "ACTIVITY_WAS_RECREATED"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            KEY_ACTIVITY_WAS_RECREATED,
            activityWasRecreated
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On a fresh start the bundle is null, so this gives false; if the key is absent,
        // getBoolean also returns false.
        activityWasRecreated =
            savedInstanceState?.getBoolean(KEY_ACTIVITY_WAS_RECREATED) ?: false
        if (!activityWasRecreated) {
            viewModel.sendAppOpen()
        }
        // Unlike sendAppOpen, this runs on every view creation, including the one that follows a
        // language recreate.
        viewModel.updateFirstOpen()
        super.onViewCreated(view, savedInstanceState)
    }


    override fun setViewBinding(): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        viewModel.onViewLoaded(requireContext())
    }

    override fun bindListener() {
    }

    override fun bindObservers() {
        viewModel.isRequireObtainConsent.observe(viewLifecycleOwner) { isRequire ->
            if (isRequire) {
                requestConsent()
            }
        }

        viewModel.navigateToNext.observe(viewLifecycleOwner) { isNavigate ->
            if (isNavigate) {
                navigationHandler()
            }
        }
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels
        // collection below STARTED, so a recreate() triggered from the collector also ends this
        // collection.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.languageUpdate.collect {
                    updateLanguage()
                }
            }
        }
    }

    private fun requestConsent() {
        // When gathering finishes, the callback hands control back to the view model through
        // onConsentRequested.
        adsConsentManagerCoordinator.gatherConsent(requireActivity()) {
            viewModel.onConsentRequested()
        }
    }

    // Recreates the activity once so the new language is applied, then reports the update.
    fun updateLanguage() {
        if (!activityWasRecreated) {
            activityWasRecreated = true
            requireActivity().recreate()
        } else {
            viewModel.onLanguageUpdated()
        }
    }

    private fun navigationHandler() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Any step not listed here, such as SPLASH itself, falls back to the get-started
                // screen.
                val destination = when (navigationAccessCoordinator.getNextNavigation(AccessNavigationStep.SPLASH)) {
                    AccessNavigationStep.GET_STARTED ->
                        SplashFragmentDirections.goToGetStarted()
                    AccessNavigationStep.LANGUAGE ->
                        SplashFragmentDirections.goToSelectLanguage(false)
                    AccessNavigationStep.SET_AS_DEFAULT ->
                        SplashFragmentDirections.goToSetAsDefault()
                    AccessNavigationStep.PERMISSIONS ->
                        SplashFragmentDirections.goToAllowPermissions()
                    AccessNavigationStep.HOME ->
                        SplashFragmentDirections.goToHome()
                    else -> SplashFragmentDirections.goToGetStarted()
                }
                // This holds the splash for one second after the destination is known. Because it
                // runs in the view-lifecycle scope, destroying the view during the wait cancels
                // the navigation.
                delay(1000)
                findNavController().navigate(destination)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(getTagName(), "Error navigationHandler: ${e.message}")
            }
        }
    }

}
