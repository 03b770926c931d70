/*
 * Adds the configured padding only around the last item of a RecyclerView, for example to leave
 * space below a list.
 */
package com.milavia.aftercall.presentation.commons

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.tagName

/**
 * The four offsets are passed straight to Rect.set in pixels, in start, top, end, bottom order.
 */
class ACSpacingItemDecorator(
    private val spacingStart: Int = 0,
    private val spacingTop: Int = 0,
    private val spacingEnd: Int = 0,
    private val spacingBottom: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        try {
            // Only the last item gets the spacing
            when (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                true -> outRect.set(spacingStart, spacingTop, spacingEnd, spacingBottom)
                false -> outRect.set(0, 0, 0, 0)
            }
        } catch (e: Exception) {
            ACLogger.logWarning("error spacing item decorator: $e", tagName)
        }
    }
}
