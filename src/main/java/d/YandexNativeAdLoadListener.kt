/*
 * Bridges a Yandex native ad load into the Google Mobile Ads mediation callback: a failure is
 * converted and reported, and a success is mapped through the factory and handed to onSuccess. The
 * context is held weakly, so a load that completes after the context is gone is reported as a
 * failure instead of being mapped. Ad events are wired up only when onSuccess returns a callback.
 */
package d

import android.content.Context
import android.os.Bundle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.YandexNativeAdMappersFactory

import b.AdMobErrorCreator

import java.lang.ref.WeakReference

class YandexNativeAdLoadListener(
    context: Context,
    private val loadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    private val extras: Bundle?,
    private val mapperFactory: YandexNativeAdMappersFactory,
    private val errorCreator: AdMobErrorCreator
) : NativeAdLoadListener {
    /**
     * Weak so that a pending load does not keep the context alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun onAdFailedToLoad(error: AdRequestError) {
        val adMobError = errorCreator.createAdError(error)
        loadCallback.onFailure(adMobError)
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        val context = contextRef.get()
        if (context != null) {
            val mapper = mapperFactory.createAdMapper(context, nativeAd, extras)
            val adMobCallback = loadCallback.onSuccess(mapper)
            // A null callback from onSuccess leaves the ad without an event listener.
            if (adMobCallback != null) {
                val adEventListener = AdEventForwarder(adMobCallback)
                nativeAd.setNativeAdEventListener(adEventListener)
            }
        } else {
            // The context has been released, so the ad cannot be mapped
            val adError = AdError(0, "Failed to load ad", "com.yandex.mobile.ads")
            loadCallback.onFailure(adError)
        }
    }
}
