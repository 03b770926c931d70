/*
 * Shows the call history for one phone number, with a header of photo or initial, name and number,
 * a list of calls, buttons for video call, call and text message, and an optional native ad.
 * bindObjects attaches the list adapter and passes the navigation arguments to the view model,
 * which loads the data. bindObservers collects the view model's loading, consent, ad and call-log
 * streams and copies each value into the views. The consent form reports back through
 * onConsentRequested, and the view model then decides what to emit next.
 */
package com.torteren.contact.call.phonecontact.presentation.phoneCallsLog

import android.content.res.ColorStateList
import android.util.Log
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ump.FormError
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.databinding.FragmentPhoneCallsLogBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.OnConsentGatheringCompleteListener
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.loadImage
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeACall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeAVideoCall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendTextMessage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneCallsLogFragment : FragmentBase<FragmentPhoneCallsLogBinding>() {
    override fun setViewBinding(): FragmentPhoneCallsLogBinding {
        return FragmentPhoneCallsLogBinding.inflate(layoutInflater)
    }

    private val viewModel: PhoneCallsLogViewModel by viewModel()

    private val navigationArguments: PhoneCallsLogFragmentArgs by navArgs()

    private val contactsAdsAdapter: ContactsAdsAdapter by inject()

    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator by inject()

    /**
     * Created empty and attached once in setUpViews; each new call list arrives through update in
     * the callsLog collector, so the adapter is never replaced.
     */
    private var callsLogAdapter: PhoneCallsLogAdapter = PhoneCallsLogAdapter(emptyList())

    override fun bindObjects() {
        setUpViews()
        // If reading the arguments throws, only an error is logged and onViewLoaded is skipped, so
        // nothing is loaded, although setUpViews has already run.
        try {
            viewModel.onViewLoaded(navigationArguments.phoneNumber, navigationArguments.contactId)
        } catch (e: Exception) {
            Log.e(getTagName(this), "Error getting navigationArguments phoneNumber and contactId")
        }
    }

    override fun bindListener() {
        binding.apply {
            // toolbar buttons
            btnToolbarBack.setOnClickListener {
                findNavController().popBackStack()
            }

            // buttons actions
            layoutPhoneCallLogActions.apply {
                // Each click reads viewModel.phoneNumber at click time, so it uses whatever number
                // the view model holds then.
                actionVideoCall.setOnClickListener { requireContext().makeAVideoCall(viewModel.phoneNumber) }
                actionCall.setOnClickListener { requireContext().makeACall(viewModel.phoneNumber) }
                actionMessage.setOnClickListener { requireContext().sendTextMessage(viewModel.phoneNumber) }
            }
        }
    }

    override fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops this collection when the view drops below STARTED and starts
            // it again when the view returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showLoading.collect { show ->
                    binding.rvCallsLog.isVisible = !show
                    binding.loading.isVisible = show
                }
            }
        }

        // Only true opens the consent form; false changes nothing.
        viewModel.isRequireObtainConsent.observe(viewLifecycleOwner) { showConsent ->
            if (showConsent) requestConsent()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission is a pair. The ad area's visibility follows show every time, but
                // an ad is requested only when show is true, so every true emission loads a new
                // ad.
                viewModel.canShowNativeAd.collect { (show, adsId) ->
                    showAds(show)
                    if (show) {
                        loadAdNative(adsId)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.callsLog.collect { contactInfo ->
                    if (contactInfo != null) {
                        handleContactInfo(contactInfo)
                        callsLogAdapter.update(contactInfo.callsLog)
                        binding.rvCallsLog.scrollToPosition(0)
                    }
                }
            }
        }
    }

    private fun setUpViews() {
        binding.rvCallsLog.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
                // stackFromEnd lays the items out from the bottom of the list when they do not
                // fill the screen.
                stackFromEnd = true
            }
            adapter = callsLogAdapter
        }
    }

    private fun requestConsent() {
        adsConsentManagerCoordinator.gatherConsent(requireActivity(), object : OnConsentGatheringCompleteListener {
            // The error is not read; the view model is told the request finished whether the form
            // succeeded or failed.
            override fun consentGatheringComplete(error: FormError?) {
                viewModel.onConsentRequested()
            }
        })
    }

    private fun handleContactInfo(contactInfo: PhoneCallsLogInfo) {
        updateContactImage(contactInfo)
        updateContactInfo(contactInfo)
    }

    private fun updateContactImage(contactInfo: PhoneCallsLogInfo) {
        binding.layoutToolbarContactDetails.layoutContactIcon.apply {
            val uri = contactInfo.contactPhotoUri
            if (uri != null) {
                imgContactImage.isVisible = true
                imgContactImage.loadImage(uri)
            } else {
                // Without a photo the first letter of the name is shown, for example "anna" gives
                // "A", tinted with contactColor from the navigation arguments. Without a name the
                // generic icon is shown instead.
                val contactNameFirstChar = contactInfo.contactName?.first()
                if (contactNameFirstChar != null) {
                    tvContactLetter.text = contactNameFirstChar.toString().uppercase()
                    tvContactLetter.backgroundTintList = ColorStateList.valueOf(navigationArguments.contactColor)
                    tvContactLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    tvContactLetter.isVisible = true
                } else {
                    imgContactIcon.isVisible = true
                }
            }
        }
    }

    private fun updateContactInfo(contactInfo: PhoneCallsLogInfo) {
        binding.layoutToolbarContactDetails.apply {
            // A present name is used as is. When the name is null, the phone number type is shown
            // with a separator, for example "Mobile" becomes "Mobile · ".
            tvCallLogContactName.text = contactInfo.contactName?.let { name ->
                name
            } ?: run {
                getCallTypePhone(contactInfo)
            }

            tvCallLogPhoneNumber.text = contactInfo.phoneNumber

            // Blank text hides the line, for example when there is no name and no number type the
            // name line is hidden.
            tvCallLogContactName.isVisible = tvCallLogContactName.text.isNotBlank()
            tvCallLogPhoneNumber.isVisible = tvCallLogPhoneNumber.text.isNotBlank()
        }
    }

    /**
     * ifBlank turns a blank type into null, so blank and missing types both give "".
     */
    private fun getCallTypePhone(contactInfo: PhoneCallsLogInfo): String =
        contactInfo.phoneNumberType?.ifBlank { null }?.let { callType ->
            "$callType \u00B7 "
        } ?: ""

    private fun loadAdNative(adId: String) {
        // A blank id skips loading and the spinner, while the ad area stays visible because
        // showAds(true) has already run.
        if (adId.isNotBlank()) {
            showAdsLoading(true)
            contactsAdsAdapter.loadAdNative(
                requireContext(),
                adId,
                getTagName(this),
                adLayoutResource = R.layout.layout_ad_native,
                adContainerView = binding.flAdsContainer,
                listener = object : ContactsAdsListener {
                    // Success and failure both hide the spinner, so it never stays on after a load
                    // ends.
                    override fun onAdsLoadCompleted() {
                        super.onAdsLoadCompleted()
                        showAdsLoading(false)
                        Log.i(getTagName(this), "load native ad in PhoneCallLog screen completed")
                    }

                    override fun onAdsLoadFailed() {
                        super.onAdsLoadFailed()
                        showAdsLoading(false)
                        Log.i(getTagName(this), "load native ad in PhoneCallLog screen completed")
                    }
                }
            )
        }
    }

    private fun showAds(showAds: Boolean) {
        // Shows or hides the whole ad area, which holds the ad container, unlike showAdsLoading,
        // which only switches the loading animation.
        binding.clAdsLayout.isVisible = showAds
    }

    private fun showAdsLoading(show: Boolean) {
        binding.imgLottieAdsLoading.isVisible = show
    }
}
