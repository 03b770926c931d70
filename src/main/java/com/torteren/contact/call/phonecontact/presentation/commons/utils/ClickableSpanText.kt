/*
 * A text span that draws its range underlined, bold and in a given color, and runs the supplied
 * callback when tapped.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableSpanText(
    private val textColor: Int,
    private val onClickAction: () -> Unit
) : ClickableSpan() {

    override fun updateDrawState(textPain: TextPaint) {
        // The super call runs first so that the fixed textColor overrides the link color the base
        // span applies.
        super.updateDrawState(textPain)
        textPain.apply {
            isUnderlineText = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = textColor
        }
    }

    override fun onClick(widget: View) {
        onClickAction()
    }
}
