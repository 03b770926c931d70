/*
 * Hosts the after-call home screen. It attaches one adapter to the list, passes the phone number
 * from the fragment arguments to the view model, and renders two view model streams. A LiveData
 * loading flag toggles the spinner and the list. The calls-log flow, collected only while the view
 * is at least STARTED, feeds the adapter. Both paths end in updateEmptyViewState, so the empty
 * view settles only after loading is hidden.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.home

import android.util.Log
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torteren.contact.call.phonecontact.databinding.FragmentAfterCallBinding
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.models.ItemInfoCallsType
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.shareAppIntent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AfterCallHomeFragment : FragmentBase<FragmentAfterCallBinding>() {

    private val viewModel: AfterCallHomeViewModel by viewModel()
    /**
     * Only HELP_INFO items react to a tap, by opening a share intent for the app; every other type
     * does nothing.
     */
    private var callsInfoAdapter: AfterCallHomeAdapter = AfterCallHomeAdapter(emptyList()) { itemInfo ->
        when(itemInfo.type){
            ItemInfoCallsType.HELP_INFO -> requireContext().shareAppIntent()
            else -> {}
        }
    }

    override fun setViewBinding(): FragmentAfterCallBinding {
        return FragmentAfterCallBinding.inflate(layoutInflater)
    }

    override fun setInsets() {
        //dont call super
    }

    override fun bindObjects() {

        setUpViews()

        try {
            // A missing bundle or argument becomes an empty string, and that empty string is still
            // passed to onViewLoaded.
            val phoneNumber = arguments?.getString("AC_EXTRA_PHONE_NUMBER").orEmpty()
            viewModel.onViewLoaded(phoneNumber)
        } catch (e: Exception){
            Log.e(getTagName(this), "Error getting navigationArguments phoneNumber")
        }
    }

    override fun bindObservers() {
        viewModel.showLoading.observe(viewLifecycleOwner){ isLoading ->
            binding.rvAfterCallHomeInfo.isVisible = !isLoading
            binding.loading.isVisible = isLoading
            // Reads the flow's current value, so the empty state is resolved when loading ends
            // even if the list arrived earlier while the check was skipped.
            updateEmptyViewState(viewModel.callsLog.value.isEmpty())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.callsLog.collect {
                    callsInfoAdapter.update(it)
                    updateEmptyViewState(it.isEmpty())
                }
            }
        }
    }

    override fun bindListener() {
    }

    private fun setUpViews() {
        binding.rvAfterCallHomeInfo.adapter = callsInfoAdapter
    }

    // Only switches between list and empty view once loading has finished
    fun updateEmptyViewState(showEmptyState: Boolean) = with(binding) {
        if(loading.isGone) {
            if(showEmptyState){
                rvAfterCallHomeInfo.isVisible = false
                layoutEmptyView.layoutEmptyData.isVisible = true
            } else {
                rvAfterCallHomeInfo.isVisible = true
                layoutEmptyView.layoutEmptyData.isVisible = false
            }
        }
    }

}
