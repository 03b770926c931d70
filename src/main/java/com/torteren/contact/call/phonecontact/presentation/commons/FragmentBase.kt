/*
 * A base fragment that owns a typed view binding and applies the saved day/night theme when it is
 * created. After the view exists it runs the subclass hooks in a fixed order: objects, listeners,
 * observers, then insets. It also provides shared UI helpers for a reusable loading dialog, hiding
 * the keyboard from any thread, snackbars, confirm dialogs and back handling. The binding and the
 * loading dialog are the state these helpers share.
 */
package com.torteren.contact.call.phonecontact.presentation.commons

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.setSystemBarsInset
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.SnackbarEvent
import org.koin.android.ext.android.inject

abstract class FragmentBase<actBinding : ViewBinding> : Fragment() {

    /**
     * Assigned in both onCreate and onCreateView; the root returned to the framework comes from
     * the onCreateView assignment, so subclass hooks see that instance.
     */
    lateinit var binding: actBinding
        protected set

    /**
     * The loading dialog is created lazily on the first showLoading and reused after that.
     */
    private var dialog: AlertDialog? = null

    /**
     * Resolved lazily through Koin, so it is only looked up when setTheme first reads it.
     */
    private val getPreferencesUseCase: GetPreferencesUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        // The night mode is applied here, before any view is created.
        setTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = setViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Objects are bound before listeners and observers, so those later hooks can rely on them.
        bindObjects()
        bindListener()
        bindObservers()
        setInsets()
    }

    private fun initBinding() {
        binding = setViewBinding()
    }

    /**
     * Each call returns a new binding; onCreate and onCreateView each store the result.
     */
    abstract fun setViewBinding(): actBinding

     abstract fun bindObjects()

     abstract fun bindListener()

     abstract fun bindObservers()

    open fun setInsets() {
        setSystemBarsInset(binding.root)
    }

    fun hideKeyboard() {
        // Off the main thread, the work is posted to the main looper and runs later, not before
        // this returns.
        if (isOnMainThread()) {
            hideKeyboardSync()
        } else {
            Handler(Looper.getMainLooper()).post {
                hideKeyboardSync()
            }
        }
    }

    private fun hideKeyboardSync() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a fresh View is used only to obtain a window token.
        val currentFocusedView = requireActivity().currentFocus ?: View(requireActivity())
        imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        // Also keeps the keyboard from reopening on its own when the window regains focus.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        requireActivity().currentFocus?.clearFocus()
    }

    private fun isOnMainThread(): Boolean    = Looper.myLooper() == Looper.getMainLooper()

    fun showLoading() {
        try {
            // An already visible dialog is left alone, so repeated calls do not stack dialogs.
            if (dialog != null && dialog?.isShowing == true) {
                return
            }

            if (dialog == null) {
                val builder = AlertDialog.Builder(
                    requireActivity(),
                    R.style.CustomAlertDialog
                )
                val dialogView = layoutInflater.inflate(R.layout.fragment_loading, null)
                builder.setView(dialogView)
                // The user cannot dismiss it; only hideLoading closes it.
                builder.setCancelable(false)
                dialog = builder.create()
            }

            dialog?.show()
        } catch (e: Exception) {
            Log.w(getTagName(this), "Error showLoading base fragment " + e.printStackTrace())
        }
    }

    fun hideLoading() {
        try {
            // Safe to call before any showLoading, because the null dialog is skipped.
            dialog?.dismiss()
        } catch (e: Exception) {
            Log.w(getTagName(this), "Error hideLoading base fragment " + e.printStackTrace())
        }
    }

    fun showSnackbar(
        view: View,
        message: String,
        type: SnackbarEvent.SnackbarType,
        length: Int = Snackbar.LENGTH_LONG
    ) {
        val snackbar = Snackbar.make(view, message, length)

        snackbar.setBackgroundTint(
            requireContext().resources.getColor(
                type.color,
                null
            )
        )
        snackbar.setTextColor(requireContext().getColor(R.color.Color_Text_White))

        snackbar.show()
    }

    fun showAlertDialog(
        title: String,
        message: String,
        positiveTitle: String,
        negativeTitle: String,
        onPositiveAction: () -> Unit,
        onNegativeAction: (() -> Unit)? = null
    ) {

        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialog, _ ->
                dialog.dismiss()
                onPositiveAction.invoke()
            }
            .setNegativeButton(negativeTitle) { dialog, _ ->
                dialog.dismiss()
                onNegativeAction?.invoke()
            }
            .show()
    }

    fun bindBackButtonFinish() {
        // Uses viewLifecycleOwner, so it must be called after the view exists, such as from
        // bindListener; the callback is removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    private fun setTheme() {
        val selectedTheme = getPreferencesUseCase.selectedThemApp
        // The stored string is compared with enum names: DEFAULT and any unknown or missing value
        // both follow the system setting.
        when {
            selectedTheme == SelectTheme.LIGHT.toString() -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            selectedTheme == SelectTheme.DARK.toString() -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            }

            selectedTheme == SelectTheme.DEFAULT.toString() -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            }
        }
    }
}
