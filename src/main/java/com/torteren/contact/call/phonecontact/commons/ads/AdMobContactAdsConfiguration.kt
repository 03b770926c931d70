/*
 * Supplies ad unit IDs from string resources and runs ad SDK setup only when the consent
 * coordinator reports consent. initializeAds works on Dispatchers.Default: it sets MBridge
 * consent, starts MobileAds, and lets the MobileAds completion callback set areAdsInitialized from
 * the AdMob adapter's state. In every other path, the listener gets the current flag before the
 * function returns. areAdsInitialized is the shared state, and the callback may write it after
 * initializeAds has returned.
 */
package com.torteren.contact.call.phonecontact.commons.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.AdsConsentManagerCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdMobContactAdsConfiguration(
    private val context: Context,
    private val adsConsentManagerCoordinator: AdsConsentManagerCoordinator,
) : ContactAdsConfiguration {

    /**
     * This is evaluated on each read, so it follows consent changes. initializeAds reads it twice.
     */
    override val areAdsEnabled: Boolean
        get() = adsConsentManagerCoordinator.isConsentObtained()

    /**
     * Only initializeAds changes this. It stays false until the AdMob adapter reports READY, and
     * consent loss or an exception resets it.
     */
    override var areAdsInitialized: Boolean = false
        private set

    /**
     * Each ID getter reads its string resource again on every access.
     */
    override val adOpenAppId: String
        get() = context.getString(R.string.app_ad_open_app_id)

    override val adBannerId: String
        get() = context.getString(R.string.app_ad_banner_id)

    override val adLanguageSelectorNativeId: String
        get() = context.getString(R.string.app_ad_language_native_id)

    override val adCallPhoneLogNativeId: String
        get() = context.getString(R.string.app_ad_call_log_history_native_id)

    override val adContactDetailBannerId: String
        get() = context.getString(R.string.app_ad_contact_detail_large_banner_id)

    override val adContactDetailInterstitialId: String
        get() = context.getString(R.string.app_ad_contact_detail_interstitial_id)

    /**
     * When setup starts, the result arrives through the asynchronous MobileAds callback, so this
     * function can return before listener runs.
     */
    override suspend fun initializeAds(listener: (Boolean) -> Unit) {
        withContext(Dispatchers.Default) {
            var pendingCallback = false
            try {
                // For example, already initialized with consent skips both branches and the
                // listener gets true. Without consent, the flag becomes false and the listener
                // gets false.
                if (!areAdsInitialized && areAdsEnabled) {
                    context.let {
                        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
                        // These MBridge calls run only on the consented path, before MobileAds
                        // starts.
                        mBridgeSDK.setConsentStatus(it, MBridgeConstans.IS_SWITCH_ON)
                        mBridgeSDK.setDoNotTrackStatus(false)
                        MobileAds.initialize(
                            it,
                        ) { status ->
                            status.adapterStatusMap[ContactsAdsAvailableAdapters.AD_MOB.adapter]?.let {
                                when (it.initializationState) {
                                    AdapterStatus.State.READY -> {
                                        areAdsInitialized = true
                                        Log.i(
                                            getTagName(),
                                            "Ads initialize setUpAds READY for adapter: ${ContactsAdsAvailableAdapters.AD_MOB.adapter}",
                                        )
                                    }

                                    AdapterStatus.State.NOT_READY -> {
                                        areAdsInitialized = false
                                        Log.i(
                                            getTagName(),
                                            "Ads initialize setUpAds NOT_READY for adapter: ${ContactsAdsAvailableAdapters.AD_MOB.adapter}",
                                        )
                                    }
                                }
                                listener.invoke(areAdsInitialized)
                            } ?: run {
                                areAdsInitialized = false
                                Log.w(
                                    getTagName(),
                                    "Ads initialize setUpAds NOT_EXISTS for adapter: ${ContactsAdsAvailableAdapters.AD_MOB.adapter}",
                                )
                                listener.invoke(areAdsInitialized)
                            }
                        }
                        // This is set only after initialize returns without throwing, so the final
                        // line does not report the result a second time.
                        pendingCallback = true
                    }
                } else if (!areAdsEnabled) {
                    areAdsInitialized = false
                    Log.w(
                        getTagName(),
                        "Ads initialize setUpAds NOT_INITIALIZED for adapter: ${ContactsAdsAvailableAdapters.AD_MOB.adapter}",
                    )
                }
            } catch (e: Exception) {
                // If the exception comes before pendingCallback is set, the final line reports
                // false.
                areAdsInitialized = false
                Log.e(
                    getTagName(),
                    "Ads initialize can't setUpAds for MobileAds error: ${e.printStackTrace()}",
                )
            }
            // The listener gets the current flag here only when the MobileAds callback will not
            // report it.
            if (!pendingCallback) listener.invoke(areAdsInitialized)
        }
    }
}
