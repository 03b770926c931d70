/*
 * Wraps a search field and a clear button in a FrameLayout. The constructor inflates them into
 * itself, takes the field hint from the android:hint attribute and wires the clear button to empty
 * the field. Callers reach both views through the getters to add their own listeners. A back key
 * is intercepted before the keyboard sees it.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.SearchLayoutBinding
import com.torteren.contact.call.phonecontact.presentation.commons.utils.hideKeyboard

class SearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = SearchLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.SearchLayout).apply {
            try {
                binding.search.hint = getString(R.styleable.SearchLayout_android_hint)
            } finally {
                recycle()
            }
        }

        binding.clear.setOnClickListener {
            // Setting empty text goes through the normal text-change path, so any watcher a caller
            // adds sees the cleared query.
            binding.search.setText("")
        }
    }

    fun getSearch(): EditText = binding.search

    fun getClear(): ImageView = binding.clear

    // A back press is consumed here to hide the keyboard before the IME handles it
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val state = keyDispatcherState
            if (state != null) {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        // Only the first down event starts tracking; repeats from a held key fall
                        // through to the default handling.
                        if (event.repeatCount == 0) {
                            state.startTracking(event, this)
                            return true
                        }
                    }

                    KeyEvent.ACTION_UP -> {
                        if (!event.isCanceled && state.isTracking(event)) {
                            getSearch().hideKeyboard()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }
}
