/*
 * Loads and shows Google Mobile Ads app-open, interstitial, rewarded, banner and native ads behind
 * the ContactsAdsAdapter interface. AppHarbr screens interstitial, rewarded, banner and native
 * ads, and BidMachine bids are appended to interstitial and native requests. Each full-screen
 * format goes load then show: a load method caches the ad in a field or in a map keyed by unit ID,
 * guarded by an is-loading flag. The matching show method takes the cached ad, attaches a
 * FullScreenContentCallback, clears the cache on dismissal and starts the next load. Cached ads,
 * flags and AppHarbr wrappers are shared mutable state read and written without synchronization.
 * Paid events are converted from micros and sent to ContactsAnalytics, and results reach callers
 * through ContactsAdsListener.
 */
package com.torteren.contact.call.phonecontact.commons.ads.implementations

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.AdStateResult
import com.appharbr.sdk.engine.AppHarbr
import com.appharbr.sdk.engine.listeners.AHAnalyze
import com.appharbr.sdk.engine.listeners.AdAnalyzedInfo
import com.appharbr.sdk.engine.listeners.AdIncidentInfo
import com.appharbr.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd
import com.appharbr.sdk.engine.mediators.admob.rewarded.AHAdMobRewardedAd
import com.google.ads.mediation.bidmachine.BidMachineUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.commons.utils.ThreadUtil
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerSize
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.nativead.NativeRequest
import io.bidmachine.utils.BMError

/**
 * Every public entry point except clearAllNativeAds first checks
 * adsConfiguration.areAdsInitialized and areAdsEnabled and returns early when either is false.
 * When that happens, the app-open and rewarded show methods still run their exit paths, finishing
 * the activity or invoking onAdClosed.
 */
@SuppressLint("UnknownNullness")
class ContactsAdMobAdsAdapter(
    private val context: Context,
    private val adsConfiguration: ContactAdsConfiguration,
    private val analytics: ContactsAnalytics,
    private val getPreferencesUseCase: GetPreferencesUseCase
) : ContactsAdsAdapter {

    private companion object {
        const val AdManagerTAG = "AdManagerTAG"
        /**
         * Upper bound on entries in adNativeLoaded; the native load callback evicts the
         * earliest-inserted unit once the map grows past it.
         */
        const val MAX_NATIVE_ADS = 5
        /**
         * Divisor that turns AdValue.valueMicros into currency units before they go to analytics;
         * for example, 2500 micros become 0.0025.
         */
        const val AD_VALUE_MICROS = 1000000.0
        /**
         * Fallback source name for analytics when the ad response carries no loaded adapter info.
         */
        const val AD_SOURCE = "AdMob Network"
    }

    // Core ads objects
    private var adNativeLoader: AdLoader? = null
    /**
     * The single cached app-open ad; null means none is ready. showOpenAppAdIfAvailable clears it
     * on dismissal so that the next load can pass its guard.
     */
    private var adOpenApp: AppOpenAd? = null
    /**
     * The loaded rewarded ad, set by loadRewardedAd. It is cleared on dismissal, on a failed show,
     * or when an AppHarbr block asks for a new ad.
     */
    private var rewardedAd: RewardedAd? = null

    // Loaded ads management
    private val adNativeLoaded = mutableMapOf<String, NativeAd>()
    /**
     * Interstitials keyed by ad unit ID; an entry lives from a successful load until its dismissal
     * callback removes it.
     */
    private val adsInterstitialLoaded = mutableMapOf<String, InterstitialAd>()
    /**
     * Banners created by loadAdBanner that have not been destroyed yet; releaseBanners prunes this
     * list.
     */
    private val activeBannerAds = mutableListOf<AdView>()

    // State management
    private var isLoadingOpenAppAd = false
    /**
     * One flag shared by all interstitial unit IDs. While any unit is loading, a load request for
     * another unit returns without any listener call.
     */
    private var isLoadingInterstitialAd = false
    private var isLoadingRewardedAd = false
    /**
     * Set both right after show() and in onAdShowedFullScreenContent. While it is true and ads are
     * enabled, a show call neither shows an ad nor finishes the activity.
     */
    private var isShowingOpenAppAd = false
    /**
     * Keeps showInterstitialAdIfAvailable from starting a second show until dismissal or a failed
     * show resets it.
     */
    private var isShowingInterstitialAd = false
    private var isShowingRewardedAd = false

    // AppHarbr integration
    private val ahAdMobInterstitialAd = AHAdMobInterstitialAd()
    /**
     * Wrapper that receives the rewarded ad in loadRewardedAd's onAdLoaded;
     * showRewardedAdIfAvailable asks AppHarbr for its verdict through it.
     */
    private val ahAdMobRewardedAd = AHAdMobRewardedAd()
    /**
     * AppHarbr listener shared by the interstitial, rewarded and banner registrations. It only
     * logs, except when a blocked ad arrives with shouldLoadNewAd set.
     */
    private val ahListener = object : AHAnalyze() {
        override fun onAdBlocked(adIncidentInfo: AdIncidentInfo?) {
            Log.d(
                getTagName(),
                "AppHarbr - onAdBlocked unitId=${adIncidentInfo?.unitId}, reasons=${adIncidentInfo?.blockReasons}"
            )
            // When AppHarbr asks for a replacement, a new interstitial load is started for the
            // reported unit, with ReloadFromBlocked as the screen name attached to its revenue
            // events.
            if (adIncidentInfo?.shouldLoadNewAd == true) {
                loadInterstitialAd(adIncidentInfo.unitId ?: "", "ReloadFromBlocked", null)
            }
            if (adIncidentInfo?.shouldLoadNewAd == true) {
                // Clearing the rewarded slot and its loading flag lets the next loadRewardedAd
                // call pass its guard and request a fresh ad.
                rewardedAd = null
                isLoadingRewardedAd = false

            }
        }
        override fun onAdIncident(adIncidentInfo: AdIncidentInfo?) {
            Log.d(
                getTagName(),
                "AppHarbr - onAdIncident unitId=${adIncidentInfo?.unitId}, reasons=${adIncidentInfo?.reportReasons}"
            )
        }

        override fun onAdAnalyzed(adAnalyzedInfo: AdAnalyzedInfo?) {
            Log.d(
                getTagName(),
                "AppHarbr - onAdAnalyzed unitId=${adAnalyzedInfo?.unitId}, result=${adAnalyzedInfo?.analyzedResult}"
            )
        }
    }

    /**
     * Loads an App Open ad with the specified ad unit ID.
     *
     * @param openAppAdId The ad unit ID for the App Open ad.
     * @param adsListener An optional callback to handle ad load results.
     */
    override fun loadOpenAppAd(openAppAdId: String, adsListener: ContactsAdsListener?) {
        try {
            // Validate ads configuration
            if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
                Log.i(getTagName(), "can't load OpenApp Ads. Ads not initialized or ads disabled")
                return
            }

            // Prevent loading if already loading or an ad is already loaded
            if (isLoadingOpenAppAd || adOpenApp != null) {
                // An ad already in hand counts as a finished load, so the listener hears
                // completion. A load still in flight is left alone, and this caller's listener is
                // never notified.
                if (adOpenApp != null) {
                    adsListener?.onAdsLoadCompleted()
                }
                return
            }

            // Set before AppOpenAd.load so that a second call made during the request is turned
            // away by the guard above; both load callbacks reset it.
            isLoadingOpenAppAd = true

            // Create ad request and load the App Open ad
            val request = AdRequest.Builder().build()
            AppOpenAd.load(context, openAppAdId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    Log.d(getTagName(), "OpenApp Ad onAdLoaded openAppAdId: $openAppAdId")

                    // Caching the ad here is what showOpenAppAdIfAvailable checks before showing,
                    // and what keeps further loads from starting.
                    adOpenApp = appOpenAd

                    // Set up revenue tracking
                    appOpenAd.setOnPaidEventListener { adValue ->
                        val currencyCode = adValue.currencyCode
                        // Micros to currency units; for example, 1500000 / 1000000.0 gives 1.5.
                        val valueMicros = adValue.valueMicros / AD_VALUE_MICROS
                        val adSourceName = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName ?: AD_SOURCE
                        analytics.sendAdOpenAppImpression(adSourceName, currencyCode, valueMicros)
                    }

                    isLoadingOpenAppAd = false
                    adsListener?.onAdsLoadCompleted()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.w(
                        getTagName(),
                        """
                                end load OpenApp Ad with error onAdFailedToLoad {
                                    openAppAdId: $openAppAdId,
                                    error = $loadAdError
                                }
                            """.trimIndent()
                    )
                    isLoadingOpenAppAd = false
                    // The failure leaves adOpenApp null, so the next load or show attempt requests
                    // a new ad.
                    adsListener?.onAdsLoadException()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(getTagName(), "on load OpenApp Ads error: ${e.message}")
            // The listener hears an exception both for a throw here and for an SDK load failure,
            // so callers cannot tell the two apart.
            adsListener?.onAdsLoadException()
        }
    }

    /**
     * Shows the loaded App Open ad if available.
     *
     * @param openAppAdId The ad unit ID for the App Open ad.
     * @param activity The activity context for showing the ad.
     */
    override fun showOpenAppAdIfAvailable(openAppAdId: String, activity: Activity) {
        try {
            // Validate ads configuration
            if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
                Log.i(getTagName(), "can't show OpenApp Ads. Ads not initialized or ads disabled")
                // The activity is finished on every exit from this method except when an ad is
                // already showing or still loading; in that case nothing happens and the activity
                // stays open.
                exitAppOpen(activity)
                return
            }

            // Check if ad is loaded
            if (adOpenApp == null) {
                Log.i(getTagName(), "can't show OpenApp Ads. Ads not loaded")
                // With no ad yet, a background load with no listener starts for a later launch,
                // and the activity closes without waiting for it.
                loadOpenAppAd(openAppAdId, null)
                exitAppOpen(activity)
                return
            }

            // Prevent showing if already showing or loading
            if (!isShowingOpenAppAd && !isLoadingOpenAppAd) {
                // Set up full screen content callback
                val fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(
                            getTagName(),
                            "OpenApp Ad onAdDismissedFullScreenContent openAppAdId: $openAppAdId"
                        )
                        // The ad must be cleared before reloading, because loadOpenAppAd returns
                        // at once while adOpenApp is still set.
                        adOpenApp = null
                        loadOpenAppAd(openAppAdId, null)
                        isShowingOpenAppAd = false
                        // The activity is finished only here and in the failure path, so it stays
                        // open until the user leaves the ad.
                        exitAppOpen(activity)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.d(
                            getTagName(),
                            "OpenApp Ad onAdImpression openAppAdId: $openAppAdId"
                        )
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.d(
                            getTagName(),
                            "OpenApp Ad onAdClicked openAppAdId: $openAppAdId"
                        )
                        analytics.sendAdOpenAppClicked()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d(
                            getTagName(),
                            "OpenApp Ad onAdFailedToShowFullScreenContent openAppAdId: $openAppAdId"
                        )
                        // A failed show keeps the cached ad, so a later call tries the same ad
                        // again.
                        isShowingOpenAppAd = false
                        exitAppOpen(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(
                            getTagName(),
                            "OpenApp Ad onAdShowedFullScreenContent openAppAdId: $openAppAdId"
                        )
                        isShowingOpenAppAd = true
                    }
                }

                // Show the ad
                adOpenApp?.let {
                    it.fullScreenContentCallback = fullScreenContentCallback
                    it.show(activity)
                    // Marked as showing right after show() rather than waiting for
                    // onAdShowedFullScreenContent, so an immediate second call is ignored.
                    isShowingOpenAppAd = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(getTagName(), "on show OpenApp Ads error: ${e.message}")
            exitAppOpen(activity)
        }
    }

    /**
     * Exits the app's open ad state by finishing the activity.
     *
     * @param activity The activity to finish.
     */
    private fun exitAppOpen(activity: Activity) {
        activity.finish()
    }

    /**
     * Loads an interstitial ad with the specified ad unit ID.
     *
     * @param interstitialAdId The ad unit ID for the interstitial ad.
     * @param adsListener An optional callback to handle ad load results.
     */
    override fun loadInterstitialAd(interstitialAdId: String, screenName: String, adsListener: ContactsAdsListener?) {
        try {
            // Validate ads configuration
            if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
                return
            }

            // Check if ad is already loaded or loading
            if (adsInterstitialLoaded[interstitialAdId] != null) {
                // A cached ad for this unit is reported as loaded at once, with no new request.
                adsListener?.onAdsLoadCompleted()
                return
            }
            // While any interstitial load is running the call returns silently, so adsListener
            // receives neither success nor failure.
            if (isLoadingInterstitialAd) {
                return
            }

            // Set before the BidMachine auction starts, because the AdMob load only begins inside
            // the auction's continuation; without it, that gap would let a second request through.
            isLoadingInterstitialAd = true
              // The continuation runs on every auction outcome (success, failure or expiry), so a
              // failed bid still leads to an ordinary AdMob load. BidMachineUtils.appendRequest
              // passes the bid request into the AdRequest builder.
              requestBidInterstitial { bidRequest ->
                  val request = AdRequest.Builder()
                      .apply { BidMachineUtils.appendRequest(this, bidRequest) }
                      .build()
                  // AppHarbr.addInterstitial wraps the load callback so that AppHarbr can screen
                  // the result; the AdMob load starts only when it returns a callback.
                  val adLoadCallback =
                      AppHarbr.addInterstitial(
                          AdSdk.ADMOB, ahAdMobInterstitialAd,
                          object : InterstitialAdLoadCallback() {
                              override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                  Log.d(getTagName(), "Interstitial Ad loaded: $interstitialAdId")
                                  // The ad is cached under its unit ID and also set on the
                                  // wrapper, so showInterstitialAdIfAvailable can find it and
                                  // AppHarbr can judge it.
                                  adsInterstitialLoaded[interstitialAdId] = interstitialAd
                                  ahAdMobInterstitialAd.setInterstitialAd(interstitialAd)

                                  // Set up revenue tracking
                                  interstitialAd.setOnPaidEventListener { adValue ->
                                      val currencyCode = adValue.currencyCode
                                      val valueMicros = adValue.valueMicros / AD_VALUE_MICROS
                                      val adSourceName = interstitialAd.responseInfo.loadedAdapterResponseInfo?.adSourceName ?: AD_SOURCE
                                      // Revenue is tagged with the screenName given to this load,
                                      // not with the screen where the ad is later shown.
                                      analytics.sendAdInterstitialImpression(screenName, adSourceName, currencyCode, valueMicros)
                                  }

                                  isLoadingInterstitialAd = false
                                  adsListener?.onAdsLoadCompleted()
                              }

                              override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                  Log.w(getTagName(), "Interstitial Ad failed to load: $loadAdError")
                                  // Only the flag is reset and nothing is cached, so the next show
                                  // attempt triggers a new load.
                                  isLoadingInterstitialAd = false
                                  adsListener?.onAdsLoadException()
                              }
                          },
                          ahListener
                      )
                  if (adLoadCallback != null) {
                      // Load the ad
                      InterstitialAd.load(context, interstitialAdId, request, adLoadCallback)
                  }
              }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(getTagName(), "on load Interstitial Ads error: ${e.message}")
            adsListener?.onAdsLoadException()
        }
    }

    /**
     * Shows the loaded interstitial ad if available.
     *
     * @param interstitialAdId The ad unit ID for the interstitial ad.
     * @param activity The activity context for showing the ad.
     * @param adsListener An optional callback to handle ad show results.
     */
    override fun showInterstitialAdIfAvailable(interstitialAdId: String, screenName: String, activity: Activity, adsListener: ContactsAdsListener?) {
        // When ads are off, the method returns silently with no listener call.
        if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
            return
        }

        val interstitialAd = adsInterstitialLoaded[interstitialAdId]
        if (interstitialAd == null) {
            Log.i(getTagName(), "can't show Interstitial Ads. Ads not loaded")
            // A missing ad starts a load for next time and the method returns. The caller's
            // listener is not called, and the ad is not shown when it arrives.
            loadInterstitialAd(interstitialAdId, screenName, null)
            return
        }

        // A second show during an active one is dropped without notifying the listener.
        if (isShowingInterstitialAd) return

        // The wrapper is pointed at this unit's ad first, so the verdict and the shown ad match it.
        ahAdMobInterstitialAd.setInterstitialAd(interstitialAd)
        // Any verdict other than BLOCKED allows the show.
        val result = AppHarbr.getInterstitialResult(ahAdMobInterstitialAd)
        if (result.adStateResult != AdStateResult.BLOCKED) {
            Log.d(
                getTagName(),
                "**************************** AppHarbr Permit to Display AdMob Interstitial for unit: $interstitialAdId ****************************"
            )
            // The callback is set on the map's ad, which the wrapper now holds as its
            // adMobInterstitialAd and which is shown below.
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.d(
                        getTagName(),
                        "Interstitial Ad onAdFailedToShowFullScreenContent interstitialAd: $interstitialAd"
                    )

                    isShowingInterstitialAd = false
                    // The cached ad stays in the map after a failed show, so the next call tries
                    // it again.
                    adsListener?.onAdsLoadFailed()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Log.d(
                        getTagName(),
                        "Interstitial Ad onAdShowedFullScreenContent interstitialAd: $interstitialAd"
                    )
                    isShowingInterstitialAd = true
                    // The caller is told onAdsLoadCompleted when the ad appears on screen, not
                    // when it finished loading.
                    adsListener?.onAdsLoadCompleted()
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Log.d(
                        getTagName(),
                        "Interstitial Ad onAdDismissedFullScreenContent interstitialAd: $interstitialAd"
                    )
                    isShowingInterstitialAd = false
                    // The entry must be removed before reloading, because loadInterstitialAd
                    // treats a present entry as already loaded and returns.
                    adsInterstitialLoaded.remove(interstitialAdId)
                    // The refill uses getTagName() as its screen name, so the replacement ad's
                    // revenue events carry that tag instead of the caller's screenName.
                    loadInterstitialAd(interstitialAdId, getTagName(), null)
                    adsListener?.onAdsClosed()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.d(getTagName(), "Interstitial Ad onAdImpression interstitialAd: $interstitialAd")
                    adsListener?.onAdImpression()                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.d(getTagName(), "Interstitial Ad onAdClicked interstitialAd: $interstitialAd")
                    analytics.sendAdInterstitialClicked(screenName)
                    adsListener?.onAdPressed()
                }
            }
            val wrappedInterstitial = ahAdMobInterstitialAd.adMobInterstitialAd
            if (wrappedInterstitial != null) {
                wrappedInterstitial.show(activity)
                // Set right after show() so that a repeated call is ignored before
                // onAdShowedFullScreenContent arrives.
                isShowingInterstitialAd = true
            } else {
                Log.w(
                    getTagName(),
                    "AppHarbr wrapper has no valid AdMob interstitial, retrying load."
                )
                loadInterstitialAd(interstitialAdId, screenName, null)
            }
        } else {
            Log.d(
                getTagName(),
                "**************************** AppHarbr Blocked AdMob Interstitial for unit: $interstitialAdId ****************************"
            )
            loadInterstitialAd(interstitialAdId, screenName, null)
            // A blocked ad is never shown; the caller learns of it through onAdsLoadFailed.
            adsListener?.onAdsLoadFailed()

        }

    }

    /**
     * Loads a banner ad with the specified ad unit ID and size.
     *
     * @param bannerAdId The ad unit ID for the banner ad.
     * @param adSize The size of the ad (e.g., BANNER).
     * @param adContainerView The container view to show the ad.
     * @param adsListener An optional callback to handle ad load results.
     */
    override fun loadAdBanner(bannerAdId: String, screenName: String, adSize: AdSize?, adContainerView: FrameLayout, adsListener: ContactsAdsListener?) {
        try {
            if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
                Log.i(getTagName(), "can't load Banner Ads. Ads not initialized or ads disabled")
                return
            }

            val adView = AdView(adContainerView.context).apply {
                adUnitId = bannerAdId
                // A null size falls back to the standard 320x50 AdSize.BANNER.
                setAdSize(adSize ?: AdSize.BANNER)
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        adsListener?.onAdsLoadCompleted()
                    }
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adsListener?.onAdsLoadFailed()
                    }
                    override fun onAdOpened() {
                        adsListener?.onAdOpened()
                    }
                    override fun onAdClicked() {
                        adsListener?.onAdPressed()
                    }
                    override fun onAdClosed() {
                        adsListener?.onAdsClosed()
                    }
                    override fun onAdImpression() {
                        adsListener?.onAdImpression()
                    }
                }
            }

            AppHarbr.addBannerView(AdSdk.ADMOB, adView, ahListener)

            // The container holds one banner at a time. activeBannerAds keeps a reference to every
            // banner created here until it is replaced in its container or its activity is destroyed.
            releaseBanners(adContainerView)
            adContainerView.removeAllViews()
            adContainerView.addView(adView)
            // The banner is loaded only after it sits in the container, and this request carries
            // no BidMachine bid, unlike the interstitial and native requests.
            adView.loadAd(AdRequest.Builder().build())
            activeBannerAds.add(adView)
        } catch (e: Exception) {
            e.printStackTrace()
            // Depending on which step threw, the container may already be cleared or may hold a
            // view that never loaded.
            adsListener?.onAdsLoadException()
        }
    }

    /**
     * Destroys the tracked banners that sit in this container or belong to a destroyed activity,
     * then drops them from the list; banners in other live containers are kept. For example, with
     * banner A in this container, B in another live activity and C in a destroyed one, A and C are
     * destroyed and only B stays tracked.
     */
    private fun releaseBanners(adContainerView: FrameLayout) {
        val stale = activeBannerAds.filter {
            it.parent == adContainerView || (it.context as? Activity)?.isDestroyed == true
        }
        stale.forEach { it.destroy() }
        activeBannerAds.removeAll(stale)
    }

    /**
     * Helper method to load a banner ad view.
     *
     * @param context The context for creating the ad view.
     * @param adRequest The ad request to use.
     * @param bannerAdId The ad unit ID for the banner ad.
     * @param adSize The size of the ad (defaults to BANNER).
     * @param adsListener An optional callback to handle ad load results.
     * @return The loaded AdView or null if loading failed.
     */
    private fun loadAdBannerView(
        context: Context,
        adRequest: AdRequest,
        bannerAdId: String,
        adSize: AdSize = AdSize.BANNER,
        screenName: String,
        adsListener: ContactsAdsListener?
    ): AdView? {
        return try {
            AdView(context).apply {
                adUnitId = bannerAdId
                setAdSize(adSize)
                addAdBannerListener(this, screenName, adsListener)
                loadAd(adRequest)
                Log.d(this@ContactsAdMobAdsAdapter.getTagName(), "start load Banner Ad with bannerAdId: $bannerAdId")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(getTagName(), "load Banner Ads error: ${e.message}")
            null
        }
    }

    /**
     * Adds listeners to the ad banner view.
     *
     * @param adView The AdView to add listeners to.
     * @param adsListener An optional callback to handle ad events.
     */
    private fun addAdBannerListener(adView: AdView, screenName: String, adsListener: ContactsAdsListener?) {
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(getTagName(), "end load Banner Ad success")

                // Set up revenue tracking
                adView.onPaidEventListener = OnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val valueMicros = adValue.valueMicros / AD_VALUE_MICROS
                    val adSourceName = adView.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: AD_SOURCE
                    analytics.sendAdBannerImpression(screenName, adSourceName, currencyCode, valueMicros)
                }

                adsListener?.onAdsLoadCompleted()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Log.d(getTagName(), "Banner Ad onAdClosed")
                adsListener?.onAdsClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.d(getTagName(), "Banner Ad onAdImpression")
                adsListener?.onAdImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.d(getTagName(), "Banner Ad onAdOpened")
                adsListener?.onAdOpened()
            }

            @SuppressLint("VisibleForTests")
            override fun onAdClicked() {
                super.onAdClicked()
                Log.d(getTagName(), "Banner Ad onAdClicked")
                analytics.sendAdBannerClicked(screenName)
                adsListener?.onAdPressed()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.w(getTagName(), "end load Banner Ad with error onAdFailedToLoad error = $loadAdError")
                adsListener?.onAdsLoadFailed()
            }
        }
    }

    /**
     * Loads a native ad with the specified ad unit ID and layout.
     *
     * @param context The context for creating the ad view.
     * @param nativeAdId The ad unit ID for the native ad.
     * @param loadAndShow Whether to load and show the ad immediately.
     * @param adLayoutResource The layout resource ID for the ad view.
     * @param adContainerView An optional container view to show the ad.
     * @param adsListener An optional callback to handle ad load results.
     */
    override fun loadAdNative(
        context: Context,
        nativeAdId: String,
        screenName: String,
        loadAndShow: Boolean,
        adLayoutResource: Int?,
        adContainerView: FrameLayout?,
        adsListener: ContactsAdsListener?
    ) {
        try {
            // Validate ads configuration
            if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
                Log.i(getTagName(), "on load Native Ad areAdsInitialized false")
                return
            }

            // Check if ad is already loaded or loading
            if (adNativeLoader != null && adNativeLoaded[nativeAdId] != null) {
                // With a cached ad and a full set of view arguments, the ad is rendered at once.
                // Otherwise the call only logs, and in neither case is the listener notified.
                if (loadAndShow && adLayoutResource != null && adContainerView != null) {
                    showLoadedAdsNativeView(nativeAdId, adLayoutResource, adContainerView)
                } else {
                    Log.d(getTagName(), "on load Native Ad adNativeLoader ready")
                }
                return
            }
            // Native loads have no in-flight guard, so each call that misses the cache starts its
            // own auction and load. As with interstitials, the AdMob load proceeds after any
            // auction outcome.
            requestBidNative {bidRequest ->
                val request = AdRequest.Builder()
                    .apply { BidMachineUtils.appendRequest(this, bidRequest) }
                    .build()

                // Create native ad loader with specified options
                adNativeLoader = AdLoader.Builder(context, nativeAdId)
                    .forNativeAd { nativeAd ->
                        val shouldBlockNativeAd = AppHarbr.shouldBlockNativeAd(AdSdk.ADMOB, nativeAd, nativeAdId)
                        // A blocked ad is destroyed and never cached, so the unit stays unloaded
                        // for the next cache check.
                        if (shouldBlockNativeAd.adStateResult == AdStateResult.BLOCKED) {
                            Log.e(getTagName(), "AppHarbr BLOCKED Native Ad for unit: $nativeAdId")
                            nativeAd.destroy()
                            adsListener?.onAdsLoadFailed()
                        } else {
                            // Destroy previously loaded ad with the same ID
                            adNativeLoaded[nativeAdId]?.destroy()
                            adNativeLoaded[nativeAdId] = nativeAd

                            // Clean up oldest ad if too many are loaded
                            if (adNativeLoaded.size > MAX_NATIVE_ADS) {
                                val key = adNativeLoaded.keys.first()
                                adNativeLoaded[key]?.destroy()
                                adNativeLoaded.remove(key)
                            }

                            // Set up revenue tracking
                            nativeAd.setOnPaidEventListener { adValue ->
                                val currencyCode = adValue.currencyCode
                                val valueMicros = adValue.valueMicros / AD_VALUE_MICROS
                                val adSourceName = nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: AD_SOURCE
                                analytics.sendAdNativeImpression(screenName, adSourceName, currencyCode, valueMicros)
                            }

                            // Show ad immediately if requested
                            if (loadAndShow && adLayoutResource != null && adContainerView != null) {
                                showLoadedAdsNativeView(nativeAdId, adLayoutResource, adContainerView)
                            }
                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            Log.d(getTagName(), "end load Native Ad success nativeAdId: $nativeAdId")
                            adsListener?.onAdsLoadCompleted()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            Log.d(getTagName(), "Native Ad onAdClosed nativeAdId: $nativeAdId")
                            adsListener?.onAdsClosed()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            Log.d(getTagName(), "Native Ad onAdImpression nativeAdId: $nativeAdId")
                            adsListener?.onAdImpression()
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            Log.d(getTagName(), "Native Ad onAdOpened nativeAdId: $nativeAdId")
                            adsListener?.onAdOpened()
                        }

                        @SuppressLint("VisibleForTests")
                        override fun onAdClicked() {
                            super.onAdClicked()
                            Log.d(getTagName(), "Native Ad onAdClicked nativeAdId: $nativeAdId")
                            analytics.sendAdNativeClicked(screenName)
                            adsListener?.onAdPressed()
                        }



                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            Log.w(
                                getTagName(),
                                """
                                            end load Native Ad with error onAdFailedToLoad {
                                                nativeAdId: $nativeAdId,
                                                error = $loadAdError
                                            }
                                        """.trimIndent()
                            )
                            adsListener?.onAdsLoadFailed()
                        }
                    })
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    )
                    .build()
                adNativeLoader?.loadAd(request)
                Log.d(getTagName(), "start load Native Ad success nativeAdId: $nativeAdId")

            }


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(getTagName(), "on load Native Ads error: ${e.message}")
            // A throw from the auction or builder reaches the listener as onAdsLoadException,
            // while SDK load failures come through onAdsLoadFailed.
            adsListener?.onAdsLoadException()
        }
    }

    /**
     * Shows a loaded native ad in the specified container view.
     *
     * @param nativeAdId The ad unit ID for the native ad.
     * @param adLayoutResource The layout resource ID for the ad view.
     * @param adContainerView The container view to show the ad.
     */
    private fun showLoadedAdsNativeView(nativeAdId: String, adLayoutResource: Int, adContainerView: FrameLayout) {
        try {
            val nativeAd = adNativeLoaded[nativeAdId]
            if (nativeAd != null) {
                // The view is inflated without a parent, so the root's layout_ attributes are not
                // applied. If the root is not a NativeAdView, the cast throws and the catch below
                // only logs.
                val adView = (adContainerView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater)
                    .inflate(adLayoutResource, null) as NativeAdView
                val adViewPopulated = populateNativeAdView(nativeAd = nativeAd, adView = adView)
                val res = AppHarbr.shouldBlockNativeAd(AdSdk.ADMOB, nativeAd, nativeAdId)
                // A render-time block destroys the ad and returns without touching the container,
                // which keeps whatever it showed before.
                if (res.adStateResult == AdStateResult.BLOCKED) {
                    Log.e(getTagName(), "AppHarbr BLOCKED Native Ad at render: $nativeAdId")
                    nativeAd.destroy()
                    return
                }

                // Remove any previous views from the container
                adContainerView.removeAllViews()

                adContainerView.addView(adViewPopulated)
            } else {
                // A missing entry is only logged and the container is left unchanged.
                Log.i(getTagName(), "on show loaded Native Ads empty Ads loaded")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(getTagName(), "on show loaded Native Ads error: ${e.message}")
        }
    }

    /**
     * Clears all loaded native ads.
     */
    override fun clearAllNativeAds() {
        try {
            // Each ad is destroyed before the map is emptied. adNativeLoader is kept, so later
            // loadAdNative calls miss the cache and load again.
            adNativeLoaded.values.forEach { it.destroy() }
            adNativeLoaded.clear()
            Log.i(getTagName(), "Native Ads on clear all loaded Native Ads success")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(getTagName(), "Native Ads on clear all loaded Native Ads error: ${e.message}")
        }
    }

    /**
     * Populates a native ad view with the ad data.
     *
     * @param nativeAd The NativeAd object to populate.
     * @param adView The NativeAdView to populate with the ad data.
     * @return The populated NativeAdView.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView): NativeAdView {
        try {
            // Set headline view
            val headlineView = adView.findViewById<View>(R.id.ad_headline) as? TextView
            headlineView?.let {
                it.text = nativeAd.headline
                adView.headlineView = it
            }

            // Set media view
            val mediaView = adView.findViewById<View>(R.id.ad_media) as? MediaView
            mediaView?.let {
                it.mediaContent = nativeAd.mediaContent
                adView.mediaView = it
            }

            // Set body view
            val bodyView = adView.findViewById<View>(R.id.ad_body) as? TextView
            bodyView?.let {
                if (nativeAd.body == null) {
                    // A missing body keeps its space with INVISIBLE, while a missing icon below
                    // uses GONE and collapses.
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    it.maxLines = 3
                    it.isSingleLine = false
                    it.text = nativeAd.body
                }
                adView.bodyView = it
            }

            // Set call to action view
            val callToActionView = adView.findViewById<View>(R.id.ad_call_to_action) as? Button
            callToActionView?.let {
                // A missing call to action hides the button but still registers it on the ad view.
                if (nativeAd.callToAction == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = nativeAd.callToAction
                }
                adView.callToActionView = it
            }

            // Set icon view
            val iconView = adView.findViewById<View>(R.id.ad_app_icon) as? ImageView
            iconView?.let {
                if (nativeAd.icon == null) {
                    it.visibility = View.GONE
                } else {
                    it.setImageDrawable(nativeAd.icon?.drawable)
                    it.visibility = View.VISIBLE
                }
                adView.iconView = it
            }

            // setNativeAd comes after every asset view is assigned, so the ad is registered with
            // the full set of views.
            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            // On an exception the partly filled view is still returned, and the caller adds it to
            // the container.
            e.printStackTrace()
            Log.e(getTagName(), "on populate Native Ad View error: ${e.message}")
        }

        return adView
    }

    /**
     * Gets the appropriate banner ad size based on the container view.
     *
     * @param context The context for getting display metrics.
     * @param adContainerView The container view to calculate the ad size for.
     * @return The calculated AdSize for the banner ad.
     */
    private fun getAdSize(context: Context, adContainerView: FrameLayout): AdSize {
        return try {
            // Get screen density
            val display = (context as Activity).windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            // Calculate ad width based on container width or screen width
            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()

            // Return adaptive banner size for current orientation
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(getTagName(), "Get Ad size error: ${e.message}")
            AdSize.BANNER
        }
    }

    private fun requestBidBanner(onLoaded: (request: BannerRequest) -> Unit) {
        val request = BannerRequest.Builder()
            .setSize(BannerSize.Size_320x50)
            .setListener(object : BannerRequest.AdRequestListener {
                override fun onRequestSuccess(request: BannerRequest, auctionResult: AuctionResult) {
                    Log.d(AdManagerTAG, "BannerRequestListener - onRequestSuccess")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }

                override fun onRequestFailed(request: BannerRequest, bmError: BMError) {
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                    Log.d(AdManagerTAG, "BannerRequestListener - onRequestFailed")
                }

                override fun onRequestExpired(request: BannerRequest) {
                }
            })
            .build()
        request.request(context)
        Log.d(AdManagerTAG, "loadBidBanner")
    }

    /**
     * Runs a BidMachine interstitial auction and passes the request to onLoaded on success,
     * failure and expiry alike, each time through ThreadUtil.runOnUiThread.
     */
    private fun requestBidInterstitial(onLoaded: (request: InterstitialRequest) -> Unit) {
        val request = InterstitialRequest.Builder()
            .setListener(object : InterstitialRequest.AdRequestListener {

                override fun onRequestSuccess(request: InterstitialRequest, auctionResult: AuctionResult) {
                    Log.d(AdManagerTAG, "InterstitialRequestListener - onRequestSuccess")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }

                override fun onRequestFailed(request: InterstitialRequest, bmError: BMError) {
                    Log.d(AdManagerTAG, "InterstitialRequestListener - onRequestFailed")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }

                override fun onRequestExpired(request: InterstitialRequest) {
                    Log.d(AdManagerTAG, "InterstitialRequestListener - onRequestExpired")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }

            })
            .build()
        request.request(context)
        Log.d(AdManagerTAG, "InterstitialRequestListener - request")
    }

    /**
     * Follows the same pattern as requestBidInterstitial for native requests: onLoaded receives
     * the request on every outcome.
     */
    private fun requestBidNative( onLoaded: (request: NativeRequest) -> Unit) {
        val request = NativeRequest.Builder()
            .setListener(object : NativeRequest.AdRequestListener {
                override fun onRequestSuccess(request: NativeRequest, result: AuctionResult) {
                    Log.d(AdManagerTAG, "NativeRequest - onRequestSuccess")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }

                override fun onRequestFailed(request: NativeRequest, bmError: BMError) {
                    Log.d(AdManagerTAG, "NativeRequest - onRequestFailed")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }

                override fun onRequestExpired(request: NativeRequest) {
                    Log.d(AdManagerTAG, "NativeRequest - onRequestExpired")
                    ThreadUtil.runOnUiThread { onLoaded(request) }
                }
            })
            .build()
        request.request(context)
        Log.d(AdManagerTAG, "NativeRequest - request")
    }

    override fun loadRewardedAd(rewarderAdId: String, adsListener: ContactsAdsListener?) {
        if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
            Log.i(getTagName(), "RewardedAd not loaded: ads not initialized or disabled")
            return
        }
        // Only one rewarded ad is held or loading at a time. A call that hits this guard returns
        // without notifying adsListener, even when an ad is ready.
        if (rewardedAd != null || isLoadingRewardedAd) return
        isLoadingRewardedAd = true

        // AppHarbr wraps the load callback; a null result means no load is started.
        val loadCallback = AppHarbr.addRewardedAd(
            AdSdk.ADMOB, ahAdMobRewardedAd,
            object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                Log.d(getTagName(), "RewardedAd loaded")
                rewardedAd = ad
                // The wrapper gets the same ad, so AppHarbr.getRewardedResult in the show path
                // judges the ad that was just loaded.
                ahAdMobRewardedAd.setRewardedAd(ad)
                isLoadingRewardedAd = false
                adsListener?.onAdsLoadCompleted()

            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.w(getTagName(), "RewardedAd failed to load: $error")
                // A failed load leaves both the slot and the flag clear, so the next call requests
                // again.
                rewardedAd = null
                isLoadingRewardedAd = false
                adsListener?.onAdsLoadException()
            }
        },
            ahListener)
        if (loadCallback != null) {
            RewardedAd.load(context, rewarderAdId, AdRequest.Builder().build(), loadCallback)
        }     }

    override fun showRewardedAdIfAvailable(
        activity: Activity,
        rewarderAdId: String,
        onReward: () -> Unit,
        onAdClosed: (() -> Unit)?,
        onAdLoaded: (() -> Unit)?
    ) {
        if (!adsConfiguration.areAdsInitialized || !adsConfiguration.areAdsEnabled) {
            Log.i(getTagName(), "RewardedAd can't be shown: ads not initialized or disabled")
            // With ads off, the caller still hears onAdClosed so it can continue without a reward.
            onAdClosed?.invoke()
            return
        }

        // AppHarbr's verdict is read from the wrapper, which holds the last rewarded ad passed to
        // setRewardedAd.
        val result = AppHarbr.getRewardedResult(ahAdMobRewardedAd)
        if (result.adStateResult == AdStateResult.BLOCKED) {
            Log.d(
                getTagName(),
                "**************************** AppHarbr Permit to Display AdMob Rewarded ****************************"
            )
            ahAdMobRewardedAd.adMobRewardedAd!!.show(activity) { rewardItem ->
                Log.d(
                    "TAG",
                    "onUserEarnedReward: $rewardItem"
                )
            }
        } else {
            Log.d(
                getTagName(),
                "**************************** AppHarbr Blocked AdMob Rewarded ****************************"
            )
            if (rewardedAd != null) {
                rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(getTagName(), "RewardedAd dismissed")
                        // The ad must be cleared before reloading, since loadRewardedAd returns
                        // while rewardedAd is set.
                        rewardedAd = null
                        isShowingRewardedAd = false
                        loadRewardedAd(rewarderAdId)
                        onAdClosed?.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        Log.d(getTagName(), "RewardedAd failed to show: $error")
                        // A failed show drops the ad and calls onAdClosed but starts no new load.
                        rewardedAd = null
                        isShowingRewardedAd = false
                        onAdClosed?.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(getTagName(), "RewardedAd showed")
                        isShowingRewardedAd = true
                    }
                }

                rewardedAd?.show(activity) { rewardItem ->
                    Log.d(
                        getTagName(),
                        "User earned reward: ${rewardItem.amount} ${rewardItem.type}"
                    )
                    // onReward runs from the reward callback, separately from onAdClosed, which
                    // fires on dismissal.
                    onReward()
                }
            } else {
                Log.i(getTagName(), "RewardedAd not available, loading...")
                // With no ad, a load starts with a listener that shows the ad once it arrives. If
                // a load is already in flight, loadRewardedAd returns at once and this listener
                // gets no call.
                loadRewardedAd(rewarderAdId, object : ContactsAdsListener {
                    override fun onAdsLoadCompleted() {
                        Log.d(getTagName(), "RewardedAd loaded, showing...")
                        // onAdLoaded is invoked before the recursive show, which this time finds
                        // rewardedAd set.
                        onAdLoaded?.invoke()
                        showRewardedAdIfAvailable(activity, rewarderAdId, onReward, onAdClosed)
                    }

                    override fun onAdsLoadException() {
                        Log.w(getTagName(), "RewardedAd failed to load")
                        // Both load-failure callbacks end in onAdClosed, so for the caller a
                        // failed load ends the same way as a dismissed ad.
                        onAdClosed?.invoke()
                    }

                    override fun onAdsLoadFailed() {
                        Log.w(getTagName(), "RewardedAd failed to load")
                        onAdClosed?.invoke()
                    }

                    override fun onAdImpression() {

                    }

                    override fun onAdOpened() {

                    }

                    override fun onAdPressed() {
                    }

                    override fun onAdsClosed() {
                    }

                })
            }
        }
    }
}
