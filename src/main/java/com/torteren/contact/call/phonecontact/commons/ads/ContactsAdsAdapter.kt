/*
 * Declares load and show operations per ad format. Each takes an ad unit ID and optional
 * ContactsAdsListener callbacks, and some also take a screen name, the host Activity or a
 * container view.
 */
package com.torteren.contact.call.phonecontact.commons.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

interface ContactsAdsAdapter {
    fun loadOpenAppAd(openAppAdId: String, listener: ContactsAdsListener? = null)
    /**
     * The show methods are named as conditional on a loaded ad, so they would normally follow the
     * matching load call.
     */
    fun showOpenAppAdIfAvailable(openAppAdId: String, activity: Activity)
    fun loadInterstitialAd(interstitialAdId: String, screenName: String, listener: ContactsAdsListener? = null)
    fun showInterstitialAdIfAvailable(interstitialAdId: String, screenName: String, activity: Activity, listener: ContactsAdsListener? = null)
    fun loadRewardedAd(rewarderAdId: String, listener: ContactsAdsListener? = null)
    /**
     * Rewarded ads use plain lambdas instead of a listener. Only onReward is required.
     */
    fun showRewardedAdIfAvailable(activity: Activity, rewarderAdId: String, onReward: () -> Unit, onAdClosed: (() -> Unit)? = null, onAdLoaded: (() -> Unit)? = null)
    fun loadAdBanner(bannerAdId: String, screenName: String, adSize: AdSize? = null, adContainerView: FrameLayout, listener: ContactsAdsListener? = null)
    /**
     * loadAndShow defaults to true. The layout resource and container are optional, so a caller
     * can load a native ad without giving a view.
     */
    fun loadAdNative(context: Context, nativeAdId: String, screenName: String, loadAndShow: Boolean = true, adLayoutResource: Int? = null, adContainerView: FrameLayout? = null, listener: ContactsAdsListener? = null)
    fun clearAllNativeAds()
}
