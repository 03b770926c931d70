/*
 * Shows a bottom sheet where the user edits a message that starts from the text in its arguments.
 * A watcher updates the character counter and enables the save button. Create it through
 * getNewInstance so the starting text travels in the arguments bundle. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.milavia.aftercall.presentation.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.milavia.aftercall.databinding.AcDialogBottomInputMessageBinding
import com.milavia.aftercall.presentation.messages.ACMessageAdapter

/**
 * Reports the confirmed text as a fragment result under [REQUEST_KEY], so the caller still gets it
 * after the sheet is recreated.
 */
class InputMessageBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_KEY = "input_message_request_key"
        const val RESULT_KEY = "input_message_result_key"
        /**
         * Arguments key for the text the field starts with.
         */
        private const val EXTRA_CURRENT_MESSAGE = "extra_current_message"

        /**
         * With the default empty string the field opens blank; because the text goes in arguments,
         * it is restored when the framework recreates the fragment.
         */
        fun getNewInstance(currentMessage: String = "") = InputMessageBottomSheet().apply {
            arguments = bundleOf(EXTRA_CURRENT_MESSAGE to currentMessage)
        }
    }

    /**
     * Read from arguments on every access; missing arguments or a missing key yield an empty
     * string instead of null.
     */
    private val currentMessage get() = arguments?.getString(EXTRA_CURRENT_MESSAGE).orEmpty()

    private var _binding: AcDialogBottomInputMessageBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AcDialogBottomInputMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load current message
        if (currentMessage.isNotBlank() || currentMessage.isNotEmpty()) {
            binding.etMessage.setText(currentMessage)
        }

        // Character count update
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null editable counts as zero; for example, typing "Hi" shows "2/" followed by
                // the adapter's limit and enables save, and clearing the field disables it again.
                val count = s?.length ?: 0
                binding.tvCharCount.text = "$count/${ACMessageAdapter.COUNTER_MAX_LENGTH}"
                binding.btnSave.isEnabled = count > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Buttons
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnSave.setOnClickListener {
            // Read at click time, so it includes any edits made after the last watcher callback.
            val text = binding.etMessage.text.toString()
            // The caller gets the raw, untrimmed text before the sheet is dismissed.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to text))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; later binding access
        // throws.
        _binding = null
    }
}
