/*
 * Shows a dialog listing two contact sort options as radio rows, with the option passed in marked
 * as selected. The choice goes back through the fragment result API under request and result keys
 * supplied by the caller, and then the dialog dismisses itself. getNewInstance stores the
 * criterion name and both keys in the arguments, initView rebuilds the list from them, and
 * setResult reads the keys back when it reports. Tapping a row reports that criterion, while the
 * close button or a cancel reports null.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.sort

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.torteren.contact.call.phonecontact.databinding.FragmentDialogSelectSortCriteriaBinding
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

class SelectSortCriteriaDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        private const val EXTRA_SELECTED_SORT_CRITERIA_KEY =
            "extra_selected_sort_criteria_key"
        private const val EXTRA_REQUEST_KEY = "extra_request_key"
        private const val EXTRA_RESULT_KEY = "extra_result_key"

        /**
         * The criterion is stored by its enum name, so a null criterion stores a null string; the
         * keys let the caller's result listener match this dialog's reply.
         */
        fun getNewInstance(
            selectedCriteria: ContactsSortCriteria?,
            requestKey: String,
            resultKey: String
        ): SelectSortCriteriaDialogFragment {
            val arguments = bundleOf(
                EXTRA_SELECTED_SORT_CRITERIA_KEY to selectedCriteria?.name,
                EXTRA_REQUEST_KEY to requestKey,
                EXTRA_RESULT_KEY to resultKey
            )
            return SelectSortCriteriaDialogFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private lateinit var binding: FragmentDialogSelectSortCriteriaBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, because onViewCreated then uses it in setListeners and
        // initView.
        binding = FragmentDialogSelectSortCriteriaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setListeners()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; the clear background lets
        // the layout's own background show, and the width fills the screen.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun initView() {
        val selectedCriteria =
            arguments?.getString(EXTRA_SELECTED_SORT_CRITERIA_KEY)?.let {
                ContactsSortCriteria.criteriaBy(
                    it
                )
            }
        // When no name was stored, FIRST_NAME is shown as selected.
        val currentCriteria = selectedCriteria ?: ContactsSortCriteria.FIRST_NAME
        // Each entry is marked selected only when it equals currentCriteria.
        val criteria = listOf(
            SortCriteria(
                ContactsSortCriteria.FIRST_NAME,
                ContactsSortCriteria.FIRST_NAME == currentCriteria
            ),
            SortCriteria(
                ContactsSortCriteria.SURNAME_NAME,
                ContactsSortCriteria.SURNAME_NAME == currentCriteria
            )
        )
        // A tap reports the result at once and closes the dialog, so there is no separate confirm
        // step.
        binding.sortCriteria.adapter = SortCriteriaSelectorAdapter(criteria)
        { criteria ->
            setResult(criteria)
        }
    }

    private fun setListeners() {
        binding.close.setOnClickListener(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back presses or outside touches report null, so the caller's listener still gets a
        // reply.
        setResult(null)
    }

    private fun setResult(criteria: ContactsSortCriteria?) {
        // If an argument is missing, the constant's own text is used as the key.
        val requestKey = arguments?.getString(EXTRA_REQUEST_KEY) ?: EXTRA_REQUEST_KEY
        val resultKey = arguments?.getString(EXTRA_RESULT_KEY) ?: EXTRA_RESULT_KEY
        // The bundle carries the enum name, or null when nothing was chosen.
        setFragmentResult(requestKey, bundleOf(resultKey to criteria?.name))
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close button reports null, the same as a cancel.
            binding.close.id -> setResult(null)
        }
    }
}
