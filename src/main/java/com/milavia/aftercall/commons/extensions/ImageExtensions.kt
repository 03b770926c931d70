/*
 * Loads an image into an ImageView through Glide from a string, a resource id or a Drawable,
 * always at original size. Only the string overload crops the image to a circle. Exceptions thrown
 * while the request is built are caught and logged through ACLogger under the view's tag instead
 * of propagating. The last overload gives Glide a caller-supplied Context in place of the view's
 * own.
 */
package com.milavia.aftercall.commons.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.getTagName

fun ImageView.loadImage (image: String?) {
    try {
        // Glide ties the request to the view's context, so its lifecycle governs when the load is
        // cancelled.
        Glide.with(this.context)
            .load(image)
            .circleCrop()
            .override(Target.SIZE_ORIGINAL)
            .into(this)
    } catch (e: Exception) {
        ACLogger.logWarning("Error loadImage $image error ${e.printStackTrace()}", this.getTagName())
    }
}

fun ImageView.loadImage (imageResource: Int?) {
    try {
        Glide.with(this.context)
            .load(imageResource)
            .override(Target.SIZE_ORIGINAL)
            .into(this)
    } catch (e: Exception) {
        ACLogger.logWarning("Error loadImage resource $imageResource error ${e.printStackTrace()}", this.getTagName())
    }
}

fun ImageView.loadImage (drawable: Drawable?) {
    try {
        Glide.with(this.context)
            .load(drawable)
            .override(Target.SIZE_ORIGINAL)
            .into(this)
    } catch (e: Exception) {
        ACLogger.logWarning("Error loadImage drawable $drawable error ${e.printStackTrace()}", this.getTagName())
    }
}

fun ImageView.loadImage (context: Context, drawable: Drawable?) {
    try {
        // Uses the passed Context for Glide while still loading into this view.
        Glide.with(context)
            .load(drawable)
            .override(Target.SIZE_ORIGINAL)
            .into(this)
    } catch (e: Exception) {
        ACLogger.logWarning("Error loadImage drawable $drawable error ${e.printStackTrace()}", this.getTagName())
    }
}
