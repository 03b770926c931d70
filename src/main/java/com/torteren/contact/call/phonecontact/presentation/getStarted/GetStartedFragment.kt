/*
 * Runs the get-started screen. On setup it records privacy-policy acceptance through the view
 * model and turns the privacy and terms phrases inside one policy sentence into tappable links.
 * Each link opens the policy/terms destination with its own tag. Tapping the start button clears
 * the first-launch flag and hides loading. It then asks the navigation coordinator which step
 * follows GET_STARTED and moves to the language, set-as-default, permissions or home screen. The
 * view model is resolved through Koin, and the two coordinators come in through the constructor.
 */
package com.torteren.contact.call.phonecontact.presentation.getStarted

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.google.android.ump.FormError
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.FragmentGetStartedBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.ClickableSpanText
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Both coordinators are constructor arguments, so whatever creates this fragment has to supply
 * them.
 */
class GetStartedFragment(private val navigationAccessCoordinator: NavigationAccessCoordinator, private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator) :
    FragmentBase<FragmentGetStartedBinding>() {

    /**
     * Koin's delegate resolves the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel by viewModel<GetStartedViewModel>()

    override fun setViewBinding() = FragmentGetStartedBinding.inflate(layoutInflater)

    override fun bindObjects() {
        setUpViews()
    }

    override fun bindObservers() {}

    override fun bindListener() {
        verifyCheckListener()
        actionGetStartedListener()
        bindBackButtonFinish()
    }

    private fun setUpViews() {
        // Acceptance is stored as true every time the views are set up, without any user action.
        viewModel.updatePrivacyPolicyAccepted(true)
        setUpTermsAndCondition()
    }

    private fun setUpTermsAndCondition() {
        // The two link texts are formatted into the sentence and then found again with indexOf.
        // That returns -1 if a translation changes them, so the format string must contain both
        // texts exactly.
        val txtPolicyPriv = getString(R.string.txt_policy_privacy,getString(R.string.txt_policy_privacy_view), getString(R.string.txt_terms_services_view))
        val txtPrivacyView = getString(R.string.txt_policy_privacy_view)
        val txtTermsServicesView = getString(R.string.txt_terms_services_view)
        val indexPrivacy = txtPolicyPriv.indexOf(txtPrivacyView)
        val termsIndexServices = txtPolicyPriv.indexOf(txtTermsServicesView)
        val spannableText = SpannableString(txtPolicyPriv)
        // Each link passes a fixed tag as the navigation argument, so the destination can tell
        // which document was requested.
        val onClickListenerPrivacy = {
            navigateToWebView("tag webView privacy")
        }
        val onClickListenerTerms = {
            navigateToWebView("tag webView terms")
        }
        val clickableSpanPrivacy = ClickableSpanText(resources.getColor(R.color.text_dark_color, null), onClickListenerPrivacy)
        val clickableSpanTerms = ClickableSpanText(resources.getColor(R.color.text_dark_color, null), onClickListenerTerms)
        // A span runs from the phrase's start index to start plus its length. EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the link.
        spannableText.setSpan(clickableSpanPrivacy, indexPrivacy, indexPrivacy + txtPrivacyView.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(clickableSpanTerms, termsIndexServices, termsIndexServices + txtTermsServicesView.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.txtPolicyPrivacy.text = spannableText
        // Without LinkMovementMethod the spans are drawn but taps never reach their click
        // handlers.
        binding.txtPolicyPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun verifyCheckListener() {
        binding.apply {
        }
    }

    private fun actionGetStartedListener() {
        binding.btnGetStarted.setOnClickListener {
            navigationHandler()

        }
    }

    /**
     * Logs whether the consent form reported an error. It then stores whether consent was obtained
     * and continues with the same navigation as the start button.
     */
    private fun manageAdsConsentResult(consentError: FormError?) {
        if (consentError != null) {
            Log.i(getTagName(), String.format("Consent is not accepted by user: %s - %s", consentError.errorCode, consentError.message))
        } else {
            Log.i(getTagName(), "Consent is accepted by user")
        }
        viewModel.updateIsAppConsentShown(adsConsentManagerCoordinator.isConsentObtained())
        initializeMobileAdsSdk()
        navigationHandler()
    }

    private fun initializeMobileAdsSdk() {
        if (!adsConsentManagerCoordinator.canRequestAds) {
            return
        }
    }

    private fun navigateToWebView(tag: String) {
        findNavController().navigate(GetStartedFragmentDirections.goToPolicyTerms(tag))
    }

    /**
     * The first-launch flag is written before navigating, so it is recorded even when navigation
     * fails.
     */
    private fun navigationHandler() {
        viewModel.updateIsFirstLaunch()
        hideLoading()
        try {
            // Any step other than the four handled ones leaves the user on this screen.
            when(navigationAccessCoordinator.getNextNavigation(AccessNavigationStep.GET_STARTED)){
                AccessNavigationStep.LANGUAGE -> {
                    findNavController().navigate(GetStartedFragmentDirections.goToSelectLanguage())
                }
                AccessNavigationStep.SET_AS_DEFAULT -> {
                    findNavController().navigate(GetStartedFragmentDirections.goToSetAsDefault())
                }
                AccessNavigationStep.PERMISSIONS -> {
                    findNavController().navigate(GetStartedFragmentDirections.goToAllowPermissions())
                }
                AccessNavigationStep.HOME -> {
                    findNavController().navigate(GetStartedFragmentDirections.goToHome())
                }
                else -> {}
            }
        }catch (e:Exception){
            // Navigation exceptions, such as an action unknown from the current destination after
            // a repeated tap, are logged instead of crashing the app.
            e.printStackTrace()
            Log.e(GetStartedFragmentDirections.getTagName(),"Error navigationHandler: $Unit")
        }
    }
}
