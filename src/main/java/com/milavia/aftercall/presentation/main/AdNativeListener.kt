/*
 * Reacts to ad callbacks for ACMainActivity. Every callback defers to the interface default. Only
 * load completion and load failure change the screen, and only when isLoadAndShow is true.
 */
package com.milavia.aftercall.presentation.main

import android.view.View
import com.milavia.aftercall.commons.ads.ACAdsListener

class AdNativeListener(private val isLoadAndShow:Boolean,private val activity: ACMainActivity) :
    ACAdsListener {

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdPressed() {
        super.onAdPressed()
    }

    override fun onAdsClosed() {
        super.onAdsClosed()
    }

    override fun onAdsLoadException() {
        super.onAdsLoadException()
    }

    override fun onAdsLoadCompleted() {
        super.onAdsLoadCompleted()
        if (isLoadAndShow){
            // On success only the loading animation is hidden, and the ad layout stays visible.
            activity.binding.acBannerAfterCall.acImgLottieAdsLoading.visibility = View.GONE
            activity.showCloseButton()
        }
    }

    override fun onAdsLoadFailed() {
        super.onAdsLoadFailed()
        if (isLoadAndShow){
            // On failure the whole ad layout is hidden, and then the close button appears, as it
            // does on success.
            activity.binding.acBannerAfterCall.acAdAfterCallLayout.visibility = View.GONE
            activity.showCloseButton()
        }
    }
}
