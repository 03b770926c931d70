package com.milavia.aftercall.commons.analytics

/**
 * Each call logs one analytics event, named in the trailing comment. sendOpenAnalyticsEvents can
 * log two: a milestone event chosen from stored first-open state, then ac_open.
 */
interface ACAnalytics {
    fun sendOpenAnalyticsEvents()                   // analytics: d7_ac_open, d14_ac_open, d30_ac_open, first_ac, ac_open

    fun sendShowAfterCallAccepted()                 // analytics: ac_accept

    fun sendMonitoringVOIPAccepted()                // analytics: ac_voip_accept

    fun sendAcWICOpen()                             // analytics: wic_ac_open

    fun sendAdBannerImpression(sourceName: String, currencyCode: String, value: Double)         // analytics: ac_ad_impression (banner)

    fun sendAdNativeImpression(sourceName: String, currencyCode: String, value: Double)         // analytics: ac_ad_impression (native)

    fun sendAdBannerClicked()                       // analytics: ac_ad_clicked (banner)

    fun sendAdNativeClicked()                       // analytics: ac_ad_clicked (native)

    fun sendVoipNotificationPushed()                // analytics: ac_voip_notification_pushed

    fun sendVoipNotificationDismissed()             // analytics: ac_voip_notification_dismissed
}
