/*
 * Hosts the full dial pad by inflating its layout into a ConstraintLayout. Each digit key, plus
 * the call and delete buttons, is exposed as a public property, so a screen can attach click
 * handlers without touching the binding.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torteren.contact.call.phonecontact.databinding.DialPadLayoutBinding

class DialPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = DialPadLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These are captured once at construction, so they keep pointing at the views inflated here.
     */
    val buttonOne = binding.buttonOne
    val buttonTwo = binding.buttonTwo
    val buttonThree = binding.buttonThree
    val buttonFour = binding.buttonFour
    val buttonFive = binding.buttonFive
    val buttonSix = binding.buttonSix
    val buttonSeven = binding.buttonSeven
    val buttonEight = binding.buttonEight
    val buttonNine = binding.buttonNine
    val buttonAsterisk = binding.buttonAsterisk
    val buttonZero = binding.buttonZero
    val buttonHash = binding.buttonHash
    val buttonMakeCall = binding.buttonMakeCall
    val buttonDel = binding.buttonDel
}
