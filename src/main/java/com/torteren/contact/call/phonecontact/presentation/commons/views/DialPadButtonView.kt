/*
 * Builds one dial-pad key as a vertical LinearLayout. It inflates its layout into itself, sets a
 * shared background, and fills the digit and letter labels from XML attributes. Callers read the
 * digit back through getNumber.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.DialPadButtonLayoutBinding

class DialPadButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = DialPadButtonLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        orientation = VERTICAL
        background = ContextCompat.getDrawable(context, R.drawable.dial_pad_button_background)

        // The typed array must be recycled even if reading fails, hence the finally; an attribute
        // absent from the XML yields null, which shows as empty text.
        context.obtainStyledAttributes(attrs, R.styleable.DialPadButtonView).apply {
            try {
                binding.number.text = getString(R.styleable.DialPadButtonView_buttonNumber)
                binding.letters.text = getString(R.styleable.DialPadButtonView_buttonLetters)
            } finally {
                recycle()
            }
        }
    }

    fun getNumber(): CharSequence = binding.number.text
}
