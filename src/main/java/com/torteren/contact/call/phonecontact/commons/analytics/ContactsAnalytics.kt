/*
 * Declares the analytics calls the app makes for ad impressions and clicks, permission grants, app
 * opens, and default-app and consent acceptance. Where a screen name is offered it defaults to
 * null, so callers may omit it.
 */
package com.torteren.contact.call.phonecontact.commons.analytics

interface ContactsAnalytics {
    fun sendAdBannerImpression(
        screenName: String? = null,
        sourceName: String,
        currencyCode: String,
        value: Double
    )

    fun sendAdInterstitialImpression(
        screenName: String? = null,
        sourceName: String,
        currencyCode: String,
        value: Double
    )

    fun sendAdNativeImpression(
        screenName: String? = null,
        sourceName: String,
        currencyCode: String,
        value: Double
    )

    fun sendAdOpenAppImpression(
        sourceName: String,
        currencyCode: String,
        value: Double
    )

    fun sendAdOpenAppClicked()
    fun sendAdBannerClicked(screenName: String? = null)
    fun sendAdNativeClicked(screenName: String? = null)
    fun sendAdInterstitialClicked(screenName: String? = null)
    /**
     * Keys are permission names and values say whether each was granted.
     */
    fun sendPermissionAccept(permissions: MutableMap<String, Boolean>)
    fun sendOnOpenAppEvent()
    fun sendDefaultAppAccept()
    fun sendCmpAccept()

}
