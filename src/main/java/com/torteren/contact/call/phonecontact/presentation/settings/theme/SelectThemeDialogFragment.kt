/*
 * Shows a dialog that lists every SelectTheme entry, with the theme passed in marked, and sends
 * the user's choice back through the fragment result API before closing. getNewInstance stores the
 * theme's enum name and the caller's request and result keys in the arguments. initView reads the
 * name back to mark the current entry. ThemeSelectorAdapter calls setResult when a row is tapped.
 * Cancelling the dialog or pressing close also goes through setResult, with a null theme, so each
 * of these exits reports exactly once and then dismisses.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.theme

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.torteren.contact.call.phonecontact.databinding.FragmentDialogSelectThemeBinding
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme

class SelectThemeDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var binding: FragmentDialogSelectThemeBinding

    companion object {
        /**
         * Argument keys. The request and result key names also act as fallback keys in setResult
         * when the arguments lack the caller's own keys.
         */
        private const val EXTRA_SELECTED_THEME_KEY = "extra_selected_theme_key"
        private const val EXTRA_REQUEST_KEY = "extra_request_key"
        private const val EXTRA_RESULT_KEY = "extra_result_key"

        /**
         * Stores the theme as its enum name so the Bundle holds a plain String. A null theme is
         * stored as null, and initView then marks SelectTheme.DEFAULT.
         */
        fun getNewInstance(
            selectedTheme: SelectTheme?,
            requestKey: String,
            resultKey: String
        ): SelectThemeDialogFragment {
            return SelectThemeDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_SELECTED_THEME_KEY to selectedTheme?.name,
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
    ): View? {
        binding = FragmentDialogSelectThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is set before the listener and adapter use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setListeners()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window lets the layout's own background show. The width then stretches to
        // the screen while the height follows the content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun initView() {
        val selectedThemeToString = arguments?.getString(EXTRA_SELECTED_THEME_KEY)
        // If no name was stored, DEFAULT is marked. For example, getNewInstance(null, ...) leaves
        // the string null, so the DEFAULT row is checked.
        val selectedTheme = selectedThemeToString?.let {
            SelectTheme.themeBy(it)
        } ?: SelectTheme.DEFAULT
        // Builds one AppTheme per enum entry, and only the entry equal to selectedTheme starts
        // with isSelected true.
        binding.themes.adapter = ThemeSelectorAdapter(themes = SelectTheme.entries.map { theme ->
            AppTheme(theme, theme == selectedTheme)
        }, onItemPressed = { setResult(it) })
    }

    private fun setListeners() {
        binding.close.setOnClickListener(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside touch reports a null theme, which tells the caller that
        // nothing was chosen.
        setResult(null)
    }

    /**
     * Sends the enum name, or null, under the caller's result key to the caller's request key,
     * then closes the dialog.
     */
    private fun setResult(result: SelectTheme?){
        val requestKey = arguments?.getString(EXTRA_REQUEST_KEY) ?: EXTRA_REQUEST_KEY
        val resultKey = arguments?.getString(EXTRA_RESULT_KEY) ?: EXTRA_RESULT_KEY
        setFragmentResult(
            requestKey = requestKey,
            result = bundleOf(resultKey to result?.name)
        )
        dismiss()
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.close.id) {
            setResult(null)
        }
    }

}
