/*
 * Hosts the more-options list. bindObjects attaches the adapter and asks the view model to load
 * options for the phone number read from the fragment arguments. bindObservers pushes each emitted
 * option list into the adapter. A tap on a row is forwarded to the view model together with the
 * fragment's context.
 */
package com.milavia.aftercall.presentation.moreOptions

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.milavia.aftercall.databinding.AcFragmentMoreOptionsBinding
import com.milavia.aftercall.presentation.commons.ACFragmentBase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ACMoreOptionsFragment : ACFragmentBase<AcFragmentMoreOptionsBinding>() {

    private val viewModel: ACMoreOptionsViewModel by viewModel()
    /**
     * The adapter starts with an empty list until the first emission reaches it.
     */
    private val afterCallMoreOptionsAdapter: ACMoreOptionsAdapter = ACMoreOptionsAdapter(listOf()) {
        viewModel.onMoreOptionSelected(it, requireContext())
    }

    override fun setViewBinding(): AcFragmentMoreOptionsBinding =
        AcFragmentMoreOptionsBinding.inflate(layoutInflater)

    override fun bindObjects() {
        setUpViews()
        try {
            // A missing bundle or key yields null, and that null is passed on to the view model
            // unchanged.
            val phoneNumber: String? = arguments?.getString("AC_EXTRA_PHONE_NUMBER")
            viewModel.onViewLoaded(requireContext(), phoneNumber)
        } catch (exception: Exception) {
            Log.e(this.getTagName(), "Error getting navigationArguments phoneNumber and contactId")
        }
    }

    override fun bindListener() {

    }

    override fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops whenever the view drops below STARTED and restarts when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.moreOptions.collect {
                    afterCallMoreOptionsAdapter.update(it)
                }
            }
        }
    }

    private fun setUpViews() {
        binding.rvMoreOptions.adapter = afterCallMoreOptionsAdapter
    }
}
