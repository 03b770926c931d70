/*
 * An item decoration that pads only the last adapter item with the given start, top, end and
 * bottom offsets and gives every other item zero offsets, for example to leave room after a list.
 */
package com.torteren.contact.call.phonecontact.presentation.commons

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class RecyclerViewSpacingItemDecorator(
    private val spacingStart: Int = 0,
    private val spacingTop: Int = 0,
    private val spacingEnd: Int = 0,
    private val spacingBottom: Int = 0
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        try {
            val position = parent.getChildAdapterPosition(view)
            // With 5 items, only position 4 gets the spacing; positions 0 to 3 get zeros.
            if (position == state.itemCount - 1) {
                outRect.set(
                    spacingStart,
                    spacingTop,
                    spacingEnd,
                    spacingBottom
                )
            } else {
                outRect.set(0, 0, 0, 0)
            }
        } catch (e: Exception) {
            // On failure the error is only logged, and outRect keeps whatever values were already
            // set.
            Log.w(getTagName(this), "error spacing item decorator: " + e)
        }
    }
}
