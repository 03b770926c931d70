/*
 * Shows a Snackbar on this view, with a background tint taken from the event type and a fixed dark
 * text color.
 */
package com.milavia.aftercall.presentation.commons.extensions

import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.models.SnackbarEvent

/**
 * type.color is read as a color resource id. The default length 0 is Snackbar.LENGTH_LONG.
 */
fun View.showSnackbar(message: String, type: SnackbarEvent.SnackbarType, length: Int = 0) {
    try {
        val snackBar: Snackbar = Snackbar.make(this, message, length)
        snackBar.setBackgroundTint(context.resources.getColor(type.color, null))
        snackBar.setTextColor(context.getColor(R.color.ac_text_dark_color))
        snackBar.show()
    } catch (e: Exception) {
        e.printStackTrace()
        ACLogger.logWarning("error trying to show snackBar: $e", "ACSnackbarView")
    }
}
