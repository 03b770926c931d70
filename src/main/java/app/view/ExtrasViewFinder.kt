/*
 * Resolves a view inside a native ad view from an integer view ID stored in a Bundle.
 */
package app.view

import android.os.Bundle
import android.view.View

class ExtrasViewFinder(private val extras: Bundle) {
    fun findNativeAdView(nativeAdView: View, extraKey: String): View? {
        return when {
            // Without the key, returns null instead of searching.
            extras.containsKey(extraKey) -> {
                val viewId = extras.getInt(extraKey)
                nativeAdView.findViewById<View>(viewId)
            }
            else -> {
                null
            }
        }
    }
}
