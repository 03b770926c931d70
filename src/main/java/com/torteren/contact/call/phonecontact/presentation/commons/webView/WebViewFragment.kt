/*
 * Shows one of two fixed web pages inside a fragment, with a toolbar whose back button pops the
 * navigation back stack. The page is picked by the "tag" navigation argument. openURL loads that
 * page and sets the matching toolbar title. bindObjects shows the back button first, then reads
 * the argument and loads the page, then adjusts the window: it styles the status bar on one API
 * level and locks the orientation on all others. No observers are bound.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.webView

import android.content.pm.ActivityInfo
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.FragmentWebViewBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class WebViewFragment : FragmentBase<FragmentWebViewBinding>() {
    override fun setViewBinding() = FragmentWebViewBinding.inflate(layoutInflater)

    override fun bindObjects() {
        viewToolbar()
        getArgumentsWebView()
        setUpViews()
    }

    override fun bindListener() {
        binding.viewToolbarPrivacyPolicy.btnToolbarBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun bindObservers() = Unit

    private fun getArgumentsWebView() {
        // A null arguments bundle gives a null tag, which falls to the else branch below. A bundle
        // without "tag" makes fromBundle throw instead.
        val tag = arguments?.let { bundle -> WebViewFragmentArgs.fromBundle(bundle).tag }
        openURL(tagWebView = tag)
    }

    private fun setUpViews() {
        try {
            // Only API 27 (O_MR1) takes this branch: it clears the light status bar flag and
            // colours the status bar white. Every other level only locks the activity to portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                val decorView: View = requireActivity().window.decorView
                val uiOptions = decorView.systemUiVisibility
                @Suppress("DEPRECATION") val newUiOptions =
                    uiOptions and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                decorView.systemUiVisibility = newUiOptions

                requireActivity().window.statusBarColor = ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            } else {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
            Log.w(getTagName(), "Error open webView: ${e.printStackTrace()}")
        }
    }

    private fun openURL(tagWebView: String?) {
        binding.webView.apply {
            // Each branch loads its page as a side effect and returns the title string. An
            // unrecognised tag loads nothing and leaves the title empty.
            binding.viewToolbarPrivacyPolicy.tvToolbarTitle.text = when (tagWebView) {
                "tag webView privacy" -> {
                    loadUrl("https://www.privacypolicycenter.com/view.php?v=U0hiTzdTK0dhL0dyOTJMN2pVK3lpZz09&n=Contacts")
                    getString(R.string.privacy_policy_new)
                }

                "tag webView terms" -> {
                    loadUrl("https://www.privacypolicycenter.com/view_custom.php?v=R0Y1bkZTQU9HSUVEMHNYTStUY2dmZz09&n=Terms-of-Service")
                    getString(R.string.terms_service)
                }

                else -> ""
            }
        }
    }

    private fun viewToolbar() {
        binding.viewToolbarPrivacyPolicy.apply {
            btnToolbarBack.isVisible = true
        }
    }
}
