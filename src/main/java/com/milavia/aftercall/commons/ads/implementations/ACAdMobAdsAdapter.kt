/*
 * Loads AdMob banner and native ads into FrameLayout containers supplied by the caller, but only
 * when the session's ads configuration is present, initialized and enabled. Each banner call
 * builds a new AdView and puts it straight into the container. Native ads go into a small cache
 * keyed by ad unit id, so a later call can show an ad that is already loaded without sending a new
 * request. Both paths pass AdMob lifecycle callbacks to the optional ACAdsListener and report paid
 * events to analytics, converted from micros. Public entry points catch exceptions and log them
 * instead of throwing, and clearAllNativeAds destroys and empties the cache.
 */
package com.milavia.aftercall.commons.ads.implementations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.ads.ACAdsAdapter
import com.milavia.aftercall.commons.ads.ACAdsListener
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

/**
 * Implements ACAdsAdapter on top of the Google Mobile Ads SDK. The instance holds mutable state,
 * the latest native AdLoader and the native ad cache, which is read and written from load
 * callbacks. The cache only helps when the same instance is reused across calls.
 */
internal class ACAdMobAdsAdapter(
    private val context: Context,
    private val logger: ACLogger,
    private val analytics: ACAnalytics,
    private val sessionConfiguration: ACSessionConfiguration,
    private val getPreferencesUseCase: ACGetPreferencesUseCase
) : ACAdsAdapter {

    private companion object {

        /**
         * Upper bound on cached native ads. When a sixth distinct ad unit finishes loading, the
         * oldest entry is destroyed and removed.
         */
        const val MAX_NATIVE_ADS = 5

        /**
         * Divisor that turns AdValue.valueMicros into whole currency units. For example, 1,250,000
         * micros / 1,000,000.00 = 1.25 in the ad's currency code.
         */
        const val AD_VALUE_MICROS: Double = 1000000.00

        /**
         * Fallback source name sent to analytics when the response info has no loaded adapter
         * source name.
         */
        const val AD_SOURCE = "AdMob Network"

    }

    /**
     * The most recently built native loader. Only one is kept, so starting a load for another ad
     * unit replaces this reference. While it is null, loadAdNative always sends a fresh request.
     */
    private var adNativeLoader: AdLoader? = null

    /**
     * Loaded native ads keyed by ad unit id. mutableMapOf keeps insertion order, which is why the
     * eviction can treat keys.first() as the oldest entry. Entries are owned here and destroyed on
     * eviction or in clearAllNativeAds.
     */
    private val adNativeLoaded = mutableMapOf<String, NativeAd?>()

    override fun loadAdBanner(
        adContainerView: FrameLayout,
        bannerAdId: String,
        listener: ACAdsListener?
    ) {
        // Any exception from view handling or ad setup lands in the catch below and is reported
        // once through onAdsLoadException.
        try {
            // A missing adsConfiguration and a disabled or uninitialized one are logged
            // separately. In neither case is the listener called, so the caller gets no load
            // callback at all.
            sessionConfiguration.adsConfiguration?.let { configuration ->
                if (configuration.areAdsInitialized && configuration.areAdsEnabled) {
                    with(adContainerView) {
                        // Clearing first keeps a single banner in the container, so repeated calls
                        // replace the previous AdView instead of stacking them.
                        removeAllViews()
                        addView(loadAdBannerView(context, bannerAdId, listener))
                    }
                } else {
                    logger.logInfo(
                        "can't load Banner Ads. Ads not initialized or ads disabled",
                        getTagName()
                    )
                }
            } ?: run {
                logger.logWarning(
                    "can't load Banner Ads adsConfiguration not initialized",
                    getTagName()
                )
            }
        } catch (e: Exception) {
            logger.logWarning("on load Banner Ads error: ${e.printStackTrace()}", getTagName())
            listener?.onAdsLoadException()
        }
    }

    /**
     * Builds a medium-rectangle AdView, wires its listener and starts the request before
     * returning. The view is therefore returned while still loading and fills in once AdMob
     * responds.
     */
    private fun loadAdBannerView(
        context: Context,
        bannerAdId: String,
        listener: ACAdsListener?
    ): AdView? {
        return try {
            val adBanner = AdView(context)
            adBanner.adUnitId = bannerAdId
            adBanner.setAdSize(AdSize.MEDIUM_RECTANGLE)
            // Each AdMob lifecycle event is logged with the ad unit id and forwarded to the
            // matching ACAdsListener method. Clicks map to onAdPressed.
            adBanner.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    logger.logDebug(
                        "end load Banner Ad success bannerAdId: $bannerAdId",
                        getTagName()
                    )
                    with(adBanner) {
                        // The paid-event listener is attached only after a successful load. Each
                        // event is converted from micros and sent as a banner impression.
                        setOnPaidEventListener { adValue: AdValue ->
                            val currencyCode = adValue.currencyCode
                            val valueMicros = adValue.valueMicros / AD_VALUE_MICROS
                            // responseInfo here is the banner's own, read at the moment the paid
                            // event fires.
                            val adSourceName = responseInfo?.loadedAdapterResponseInfo?.adSourceName
                            analytics.sendAdBannerImpression(
                                adSourceName ?: AD_SOURCE,
                                currencyCode,
                                valueMicros
                            )
                        }
                        listener?.onAdsLoadCompleted()
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    logger.logDebug("Banner Ad onAdClosed bannerAdId: $bannerAdId", getTagName())
                    listener?.onAdsClosed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logger.logDebug(
                        "Banner Ad onAdImpression bannerAdId: $bannerAdId",
                        getTagName()
                    )
                    listener?.onAdImpression()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    logger.logDebug("Banner Ad onAdOpened bannerAdId: $bannerAdId", getTagName())
                    listener?.onAdOpened()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    logger.logDebug("Banner Ad onAdClicked bannerAdId: $bannerAdId", getTagName())
                    listener?.onAdPressed()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    logger.logInfo(
                        """
                                
                                end load Banner Ad with error onAdFailedToLoad {
                                    bannerAdId: $bannerAdId,
                                    error = $loadAdError
                                }
                            """.trimIndent(),
                        getTagName()
                    )
                    // Load failures go to onAdsLoadFailed. onAdsLoadException is used only for
                    // exceptions caught in loadAdBanner.
                    listener?.onAdsLoadFailed()
                }
            }
            // loadAd is asynchronous and the callbacks above fire later. The debug line after it
            // therefore records the start of the request, not its result.
            adBanner.loadAd(
                AdRequest.Builder()
                    .build()
            )
            logger.logDebug("start load Banner Ad with bannerAdId: $bannerAdId", getTagName())
            adBanner
        } catch (e: Exception) {
            logger.logWarning("load Banner Ads error: ${e.printStackTrace()}", getTagName())
            // The caller receives null. No listener callback is made from this catch.
            null
        }
    }

    /**
     * Requests a native ad for nativeAdId unless a loader exists and the cache already holds an ad
     * for that id. When loadAndShow is true and both a layout and a container are given, the ad is
     * shown either when it arrives or at once from the cache. Otherwise it is only cached for a
     * later call.
     */
    override fun loadAdNative(
        context: Context,
        nativeAdId: String,
        loadAndShow: Boolean,
        @LayoutRes adLayoutResource: Int?,
        adContainerView: FrameLayout?,
        listener: ACAdsListener?
    ) {
        try {
            sessionConfiguration.adsConfiguration?.let { configuration ->
                if (configuration.areAdsInitialized && configuration.areAdsEnabled) {
                    // Example: the first call for unit A loads it. A second call for A with
                    // loadAndShow shows the cached ad without a request. A call for unit B then
                    // loads B and replaces adNativeLoader.
                    if (adNativeLoader == null || adNativeLoaded[nativeAdId] == null) {
                        // The builder captures this call's arguments, so the show target and the
                        // listener are fixed for each load. Native video starts muted and
                        // AdChoices sits in the top-right corner.
                        adNativeLoader = AdLoader.Builder(context, nativeAdId)
                            .forNativeAd { nativeAd ->
                                adNativeLoaded[nativeAdId] = nativeAd
                                // keep the cache bounded by dropping the oldest loaded ad
                                if (adNativeLoaded.size > MAX_NATIVE_ADS) {
                                    // This check runs after the insertion. With five units cached,
                                    // the sixth makes size 6, and the first key, which is the
                                    // oldest inserted, is destroyed and then removed. The new ad
                                    // is the last key, so it is never the one evicted.
                                    adNativeLoaded[adNativeLoaded.keys.first()]?.destroy()
                                    adNativeLoaded.remove(adNativeLoaded.keys.first())
                                }
                                // Revenue is reported per native ad as a native impression, using
                                // that ad's own response info for the source name.
                                nativeAd.setOnPaidEventListener { adValue: AdValue ->
                                    val currencyCode = adValue.currencyCode
                                    val valueMicros = adValue.valueMicros / AD_VALUE_MICROS
                                    val adSourceName =
                                        nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                                    analytics.sendAdNativeImpression(
                                        adSourceName ?: AD_SOURCE,
                                        currencyCode,
                                        valueMicros
                                    )
                                }
                                // The ad was stored in the cache just above, so
                                // showLoadedAdsNativeView finds it by nativeAdId.
                                if (loadAndShow &&
                                    adLayoutResource != null &&
                                    adContainerView != null
                                ) {
                                    showLoadedAdsNativeView(
                                        nativeAdId,
                                        adLayoutResource,
                                        adContainerView
                                    )
                                }
                            }
                            .withAdListener(object : AdListener() {
                                // This callback only signals completion. The ad itself is
                                // delivered to forNativeAd above.
                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    logger.logDebug(
                                        "end load Native Ad success nativeAdId: $nativeAdId",
                                        getTagName()
                                    )
                                    listener?.onAdsLoadCompleted()
                                }

                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    logger.logDebug(
                                        "Native Ad onAdClosed nativeAdId: $nativeAdId",
                                        getTagName()
                                    )
                                    listener?.onAdsClosed()
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                    logger.logDebug(
                                        "Native Ad onAdImpression nativeAdId: $nativeAdId",
                                        getTagName()
                                    )
                                    listener?.onAdImpression()
                                }

                                override fun onAdOpened() {
                                    super.onAdOpened()
                                    logger.logDebug(
                                        "Native Ad onAdOpened nativeAdId: $nativeAdId",
                                        getTagName()
                                    )
                                    listener?.onAdOpened()
                                }

                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    logger.logDebug(
                                        "Native Ad onAdClicked nativeAdId: $nativeAdId",
                                        getTagName()
                                    )
                                    listener?.onAdPressed()
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    super.onAdFailedToLoad(loadAdError)
                                    logger.logInfo(
                                        """
                                
                                            end load Native Ad with error onAdFailedToLoad {
                                                nativeAdId: $nativeAdId,
                                                error = $loadAdError
                                            }
                                        """.trimIndent(),
                                        getTagName()
                                    )
                                    listener?.onAdsLoadFailed()
                                }
                            })
                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build()
                            )
                            .build()
                        // Starts a single request, whose result arrives asynchronously through the
                        // callbacks built above.
                        adNativeLoader?.loadAd(AdRequest.Builder().build())
                        logger.logDebug(
                            "start load Native Ad success nativeAdId: $nativeAdId",
                            getTagName()
                        )
                    } else if (loadAndShow &&
                        adLayoutResource != null &&
                        adContainerView != null
                    ) {
                        // Cache-hit path: no request is made and the listener gets no load
                        // callback. The cached ad is rendered directly, and it can be rendered
                        // again in other containers on later calls.
                        showLoadedAdsNativeView(
                            nativeAdId,
                            adLayoutResource,
                            adContainerView
                        )
                    }
                } else {
                    // Same gating as the banner path, and the listener is not notified.
                    logger.logInfo(
                        "on load Native Ad areAdsInitialized false",
                        getTagName()
                    )
                }
            } ?: run {
                logger.logWarning(
                    "on load Native Ad adsConfiguration not initialized",
                    getTagName()
                )
            }
        } catch (e: Exception) {
            logger.logWarning("on load Native Ads error: ${e.printStackTrace()}", getTagName())
            // Only exceptions thrown while setting up or starting the load reach this catch.
            // Asynchronous load failures arrive through onAdFailedToLoad instead.
            listener?.onAdsLoadException()
        }
    }

    /**
     * Inflates the layout, binds the cached ad into it and makes it the container's only child.
     * The layout root must be a NativeAdView, otherwise the cast throws, and the exception is
     * caught and logged.
     */
    private fun showLoadedAdsNativeView(
        nativeAdId: String,
        @LayoutRes adLayoutResource: Int,
        adContainerView: FrameLayout
    ) {
        try {
            // If the cache has no entry for this id, the method only logs and the container keeps
            // whatever it showed before.
            adNativeLoaded[nativeAdId]?.let { nativeAd ->
                val inflater = adContainerView.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflating with a null root means the root's layout_ attributes are not turned
                // into layout params before it is added to the container.
                val adView = inflater.inflate(adLayoutResource, null) as NativeAdView
                val adAppliedView = populateNativeAdView(nativeAd, adView)
                // Old content is removed only after inflating and populating succeed, so a failure
                // there leaves the previous ad in place.
                adContainerView.removeAllViews()
                adContainerView.addView(adAppliedView)
            } ?: run {
                logger.logInfo(
                    "on show loaded Native Ads empty Ads loaded",
                    getTagName()
                )
            }
        } catch (e: Exception) {
            logger.logWarning(
                "on show loaded Native Ads error: ${e.printStackTrace()}",
                getTagName()
            )
        }
    }

    /**
     * Destroys each cached native ad before clearing the map. adNativeLoader is kept, so the next
     * loadAdNative call for any unit sends a fresh request because its cache entry is now null.
     */
    override fun clearAllNativeAds() {
        try {
            adNativeLoaded.forEach { (_: String, nativeAd: NativeAd?) -> nativeAd?.destroy() }
            adNativeLoaded.clear()
            logger.logInfo(
                "Native Ads on clear all loaded Native Ads success",
                getTagName()
            )
        } catch (e: Exception) {
            logger.logWarning(
                "Native Ads on clear all loaded Native Ads error: ${e.printStackTrace()}",
                getTagName()
            )
        }
    }

    /**
     * Fills each asset view it finds by id and registers it on the NativeAdView, then calls
     * setNativeAd after all of them are assigned. Every asset view is optional: a missing id or a
     * view of another type fails the safe cast and is skipped.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView): NativeAdView {
        return try {
            with(adView) {
                (findViewById<View>(R.id.ad_headline) as? TextView)?.let { headlineView ->
                    headlineView.text = nativeAd.headline
                    this.headlineView = headlineView
                }

                (findViewById<View>(R.id.ad_media) as? MediaView)?.let { mediaView ->
                    mediaView.mediaContent = nativeAd.mediaContent
                    this.mediaView = mediaView
                }

                (findViewById<View>(R.id.ad_body) as? TextView)?.let { bodyView ->
                    if (nativeAd.body == null) {
                        // A missing body is hidden with INVISIBLE, which keeps its space so the
                        // surrounding layout does not shift.
                        bodyView.visibility = View.INVISIBLE
                    } else {
                        bodyView.visibility = View.VISIBLE
                        // Allows the body text up to three lines.
                        bodyView.maxLines = 3
                        bodyView.isSingleLine = false
                        bodyView.text = nativeAd.body
                    }
                    this.bodyView = bodyView
                }

                (findViewById<View>(R.id.ad_call_to_action) as? Button)?.let { callToActionView ->
                    if (nativeAd.callToAction == null) {
                        // A missing call to action is also hidden with INVISIBLE, so the button's
                        // space stays reserved.
                        callToActionView.visibility = View.INVISIBLE
                    } else {
                        callToActionView.visibility = View.VISIBLE
                        callToActionView.text = nativeAd.callToAction
                    }
                    this.callToActionView = callToActionView
                }

                (findViewById<View>(R.id.ad_app_icon) as? ImageView)?.let { iconView ->
                    if (nativeAd.icon == null) {
                        // Unlike the body and the button, a missing icon uses GONE and collapses
                        // its space.
                        iconView.visibility = View.GONE
                    } else {
                        iconView.setImageDrawable(nativeAd.icon?.drawable)
                        iconView.visibility = View.VISIBLE
                    }
                    this.iconView = iconView
                }

                // Binds the ad to the view after every asset view above has been assigned.
                setNativeAd(nativeAd)
            }
            adView
        } catch (e: Exception) {
            logger.logError("on populate Native Ad View error: ${e.printStackTrace()}", getTagName())
            // On failure the view is returned as far as it was filled. setNativeAd may not have
            // run, but the caller still adds the view to the container.
            adView
        }
    }

}
