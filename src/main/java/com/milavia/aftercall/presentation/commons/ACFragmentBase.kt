/*
 * Base fragment that builds its view binding from the subclass hook and then runs the binding
 * hooks once the view exists. It also hides the soft keyboard from any thread and logs failures
 * instead of throwing.
 */
package com.milavia.aftercall.presentation.commons

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.tagName

/**
 * Subclasses supply the binding in setViewBinding and wire objects, listeners and observers in the
 * three hooks, which run in that order after the view is created.
 */
abstract class ACFragmentBase<actBinding : ViewBinding> : Fragment() {

    protected lateinit var binding: actBinding

    abstract fun setViewBinding(): actBinding

    abstract fun bindObjects()

    abstract fun bindListener()

    abstract fun bindObservers()

    private fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setViewBinding runs a second time here, after the call made from onCreate, so the
        // binding held during onViewCreated is the one whose root becomes the fragment's view.
        binding = setViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObjects()
        bindListener()
        bindObservers()
    }

    /**
     * On the main thread the keyboard is hidden at once; from any other thread the work is posted
     * to the main looper and runs later.
     */
    fun hideKeyboard() {
        try {
            when (isOnMainThread()) {
                true -> {
                    hideKeyboardSync()
                }
                false -> {
                    Handler(Looper.getMainLooper()).post { hideKeyboardSync() }
                }
            }
        } catch (e: Exception) {
            ACLogger.logWarning("error hide keyboard: $e", tagName)
        }
    }

    /**
     * Hides the keyboard and also sets the window's soft input mode to always hidden and clears
     * focus, so the keyboard does not come back when focus returns.
     */
    private fun hideKeyboardSync() {
        try {
            val imm = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                (requireActivity().currentFocus ?: View(requireActivity())).windowToken,
                0
            )
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            requireActivity().currentFocus?.clearFocus()
        } catch (e: Exception) {
            ACLogger.logWarning("error hide keyboard sync: $e", tagName)
        }
    }

    private fun init() {
        binding = setViewBinding()
    }
}
