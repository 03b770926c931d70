/*
 * Declares the ad setup the app depends on. It covers consent and readiness flags, the ad unit ID
 * for each placement, and a suspend initializer that reports readiness through a callback.
 */
package com.torteren.contact.call.phonecontact.commons.ads

interface ContactAdsConfiguration {

    suspend fun initializeAds(listener: (Boolean) -> Unit)

    val areAdsEnabled: Boolean

    val areAdsInitialized: Boolean

    val adOpenAppId: String

    val adBannerId: String

    val adLanguageSelectorNativeId: String

    val adCallPhoneLogNativeId: String

    val adContactDetailBannerId: String

    val adContactDetailInterstitialId: String
}
