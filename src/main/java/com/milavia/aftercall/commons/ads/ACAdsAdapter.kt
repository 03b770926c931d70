/*
 * Contract for an ad provider that loads banners and native ads into caller-supplied containers
 * and reports events through an optional ACAdsListener.
 */
package com.milavia.aftercall.commons.ads

import android.content.Context
import android.widget.FrameLayout

interface ACAdsAdapter {
    fun clearAllNativeAds()
    fun loadAdBanner(
        adContainerView: FrameLayout,
        bannerAdId: String,
        listener: ACAdsListener? = null
    )

    /**
     * With loadAndShow false, layout and container may stay null.
     */
    fun loadAdNative(
        context: Context,
        nativeAdId: String,
        loadAndShow: Boolean = false,
        adLayoutResource: Int? = null,
        adContainerView: FrameLayout? = null,
        listener: ACAdsListener? = null
    )
}
