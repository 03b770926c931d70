/*
 * Renders a menu row of icon and label in a horizontal LinearLayout. The constructor inflates the
 * row layout into itself, finds both children and applies the optional menuIcon and menuText
 * attributes. Afterwards the setters change icon, text or tint, and a click listener on the whole
 * row handles selection.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torteren.contact.call.phonecontact.R

class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val textView: TextView


    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.menu_item_view, this, true)

        iconView = findViewById(R.id.menu_icon)
        textView = findViewById(R.id.menu_text)

        // With no attributes the row starts blank; a resource id of 0 or a null text means that
        // attribute was not set, so its setter is skipped.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView, 0, 0)
            val iconResId = typedArray.getResourceId(R.styleable.MenuItemView_menuIcon, 0)
            val text = typedArray.getString(R.styleable.MenuItemView_menuText)

            if (iconResId != 0) {
                setIcon(iconResId)
            }

            if (text != null) {
                setText(text)
            }

            typedArray.recycle()
        }
    }

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setText(resId: Int) {
        textView.setText(resId)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context before
     * tinting.
     */
    fun setIconTint(colorRes: Int) {
        iconView.setColorFilter(ContextCompat.getColor(context, colorRes))
    }

    fun setOnMenuClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }
}
