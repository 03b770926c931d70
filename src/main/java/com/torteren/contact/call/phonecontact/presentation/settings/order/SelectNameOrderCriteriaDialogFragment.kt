/*
 * Shows a dialog that lists every ContactNameOrderCriteria value and returns the user's choice
 * through the Fragment Result API. getNewInstance stores the current criteria's enum name and the
 * request and result keys in the arguments. initView reads them back to check the current option.
 * setResult posts the chosen value's name under those keys, or null when the dialog is closed or
 * cancelled, and then dismisses. A caller should listen on the same request key and read the
 * result key as a nullable String.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.torteren.contact.call.phonecontact.databinding.FragmentDialogSelectNameOrderCriteriaBinding
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria

class SelectNameOrderCriteriaDialogFragment : DialogFragment(), View.OnClickListener{

    companion object {
        private const val EXTRA_SELECTED_ORDER_CRITERIA = "extra_selected_order_criteria_key"
        private const val EXTRA_REQUEST_KEY_KEY = "extra_request_key"
        private const val EXTRA_RESULT_KEY_KEY = "extra_result_key"

        fun getNewInstance(
            contactNameOrderCriteria: ContactNameOrderCriteria?,
            requestKey: String,
            resultKey: String
        ): SelectNameOrderCriteriaDialogFragment {
            // The criteria is stored by its enum name, so a null criteria stores a null string,
            // which initView treats as absent.
            val bundle = bundleOf(
                EXTRA_SELECTED_ORDER_CRITERIA to contactNameOrderCriteria?.name,
                EXTRA_REQUEST_KEY_KEY to requestKey,
                EXTRA_RESULT_KEY_KEY to resultKey
            )
            return SelectNameOrderCriteriaDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var binding: FragmentDialogSelectNameOrderCriteriaBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogSelectNameOrderCriteriaBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setListeners()
        initView()
    }


    override fun onStart() {
        super.onStart()
        // The transparent window background lets the layout's own background show. The window
        // fills the screen's width, and its height follows the content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun initView() {
        // If the argument is missing, the selection falls back to NAME_SURNAME.
        val selectedCriteria = arguments?.getString(EXTRA_SELECTED_ORDER_CRITERIA)
            ?.let(ContactNameOrderCriteria::criteriaBy)
            ?: ContactNameOrderCriteria.NAME_SURNAME

        val criteria = ContactNameOrderCriteria.entries.map {
            NameOrderCriteria(it, it == selectedCriteria)
        }

        binding.orderCriteria.adapter = NameOrderCriteriaSelectorAdapter(criteria) { selectedTheme ->
            setResult(selectedTheme)
        }

    }

    private fun setListeners() {
        binding.close.setOnClickListener(this)
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setResult(null)
    }

    private fun setResult(result: ContactNameOrderCriteria?) {
        // If the arguments are missing, the constant names themselves become the request and
        // result keys.
        val requestKey = arguments?.getString(EXTRA_REQUEST_KEY_KEY) ?: EXTRA_REQUEST_KEY_KEY
        val resultKey = arguments?.getString(EXTRA_RESULT_KEY_KEY) ?: EXTRA_RESULT_KEY_KEY
        // A row tap, the close button and a cancel all pass through here, so each of these exits
        // posts a result and then closes the dialog.
        setFragmentResult(requestKey, bundleOf(resultKey to result?.name))
        dismiss()
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.close.id) {
            setResult(null)
        }
    }


}
