/*
 * Shows a list filled from the view model's languages flow, which is gathered only while the view
 * is started. A tap in the adapter reaches setResult, which packs the chosen language into a
 * bundle, publishes it through the fragment result API and closes the sheet. The keys travel in
 * the arguments set by getNewInstance.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torteren.contact.call.phonecontact.databinding.BottomSheetSelectLanguageBinding
import com.torteren.contact.call.phonecontact.domain.models.Language
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the app languages, the current one checked, and reports the picked [Language] as a fragment
 * result under the caller-supplied keys, then dismisses.
 */
class SelectLanguageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetSelectLanguageBinding

    private val viewModel: LanguageDialogSelectorViewModel by viewModel()

    /**
     * Starts with an empty list and is filled through update as the flow emits.
     */
    private val languagesAdapter = LanguageDialogSelectorAdapter(emptyList()) { setResult(it) }

    companion object {
        private const val EXTRA_REQUEST_KEY = "extra_request_key"
        private const val EXTRA_RESULT_KEY = "extra_result_key"

        fun getNewInstance(
            requestKey: String,
            resultKey: String
        ): SelectLanguageBottomSheetDialogFragment {
            // The keys sit in the arguments bundle, which the fragment manager restores after
            // recreation, unlike constructor parameters.
            return SelectLanguageBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_REQUEST_KEY to requestKey,
                    EXTRA_RESULT_KEY to resultKey
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.languages.adapter = languagesAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again on return, so
            // nothing updates a hidden sheet.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.languages.collect {
                    languagesAdapter.update(it)
                }
            }
        }

        viewModel.onViewLoaded()
    }

    private fun setResult(language: Language) {
        // Without arguments the constant names themselves become the keys, and only a listener
        // registered under them would receive the result.
        val requestKey = arguments?.getString(EXTRA_REQUEST_KEY) ?: EXTRA_REQUEST_KEY
        val resultKey = arguments?.getString(EXTRA_RESULT_KEY) ?: EXTRA_RESULT_KEY
        // bundleOf needs Language to be a type a Bundle can hold, such as Parcelable or
        // Serializable, or it throws IllegalArgumentException.
        setFragmentResult(
            requestKey = requestKey,
            result = bundleOf(resultKey to language)
        )
        dismiss()
    }
}
