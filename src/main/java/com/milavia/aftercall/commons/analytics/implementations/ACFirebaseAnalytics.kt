/*
 * Sends after-call, VoIP notification, WIC and ad events to Firebase Analytics, each as a named
 * event with an optional Bundle of parameters, and logs each successful send. Every send sits in
 * its own try/catch, so a failing logEvent only prints the stack trace and logs a warning, and the
 * caller never sees the exception. sendOpenAnalyticsEvents is the only method with state: through
 * the two preference use cases it stores the first-open time and one flag each for the 7-, 14- and
 * 30-day milestones. Each milestone event therefore goes out at most once for as long as its
 * stored flag stays true. The logger is resolved through Koin, so a Koin context that provides an
 * ACLogger must exist before any method is called.
 */
package com.milavia.aftercall.commons.analytics.implementations

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

import java.util.Date

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * firebaseAnalytics receives every event, while the two preference use cases hold the first-open
 * time and milestone flags that persist between calls to sendOpenAnalyticsEvents.
 */
class ACFirebaseAnalytics (
    private val firebaseAnalytics: FirebaseAnalytics,
    private val getPreferencesUseCase: ACGetPreferencesUseCase,
    private val updatePreferencesUseCase: ACUpdatePreferencesUseCase
) : ACAnalytics, KoinComponent {

    /************************************************************************************
     *
     * Events
     *
     *************************************************************************************/

    companion object {
        /**
         * The milestone names and first_ac are picked by sendOpenAnalyticsEvents, which sends at
         * most one of these five per call in addition to ac_open.
         */
        private const val EVENT_ACCESS_AFTER_7_DAYS = "d7_ac_open"
        private const val EVENT_ACCESS_AFTER_14_DAYS = "d14_ac_open"
        private const val EVENT_ACCESS_AFTER_30_DAYS = "d30_ac_open"
        private const val EVENT_FIRST_ACCESS = "first_ac"
        private const val EVENT_SHOW_AFTER_CALL = "ac_open"
        private const val EVENT_SHOW_AFTER_CALL_ACCEPT = "ac_accept"
        private const val EVENT_MONITOR_VOIP_ACCEPT = "ac_voip_accept"
        private const val EVENT_SHOW_WIC = "wic_ac_open"
        /**
         * Impressions and clicks for banner and native ads share one event name each, and only the
         * ad_format parameter tells the two formats apart.
         */
        private const val EVENT_AD_IMPRESSION = "ac_ad_impression"
        private const val EVENT_TYPE_AD_BANNER = "banner"
        private const val EVENT_TYPE_AD_NATIVE = "native"
        private const val EVENT_AD_CLICKED = "ac_ad_clicked"
        private const val EVENT_VOIP_NOTIFICATION_DISMISSED = "ac_voip_notification_dismissed"
        private const val EVENT_VOIP_NOTIFICATION_PUSHED = "ac_voip_notification_pushed"

        /**
         * All four keys go into impression bundles, while click bundles carry only ad_format.
         */
        private const val EVENT_PARAM_AD_SOURCE = "ad_source"
        private const val EVENT_PARAM_AD_CURRENCY = "currency"
        private const val EVENT_PARAM_AD_VALUE = "value"
        private const val EVENT_PARAM_AD_FORMAT = "ad_format"
    }

    /**
     * Koin resolves this lazily on first access rather than at construction, so a missing ACLogger
     * binding fails on the first send.
     */
    private val logger: ACLogger by inject()

    /**
     * The first call of all, with no stored time, sends first_ac and records the current time.
     * Later calls turn the days since that time into a range and send that range's milestone only
     * if its flag was still false. For example, with a first open 10 days ago and the 7-day flag
     * false, d7_ac_open is sent and the flag is set, so an open on day 12 adds nothing. A first
     * return on day 20 sends d14_ac_open, and d7_ac_open is never sent.
     */
    override fun sendOpenAnalyticsEvents() {
        val message =  if (handleIsFirstOpen())
            EVENT_FIRST_ACCESS
        else{
            // handleIsFirstOpen returned false, so the stored time read here is positive.
            when (checkDateRange(Date(getPreferencesUseCase.getFirstOpenTime()))) {
                DayRange.SEVEN_TO_FOURTEEN -> {
                    if (handleOpenAfter7Days())
                        EVENT_ACCESS_AFTER_7_DAYS
                    else
                        null
                }
                DayRange.FOURTEEN_TO_THIRTY -> {
                    if (handleOpenAfter14Days())
                        EVENT_ACCESS_AFTER_14_DAYS
                    else
                        null
                }
                DayRange.MORE_THAN_THIRTY -> {
                    if (handleOpenAfter30Days())
                        EVENT_ACCESS_AFTER_30_DAYS
                    else
                        null
                }
                // During the first week after the first open, only ac_open is sent.
                DayRange.LESS_THAN_SEVEN -> {
                    null
                }
            }
        }
        // A null message means this call has no first-open or milestone event.
        message?.let { msg ->
            try {
                firebaseAnalytics.logEvent(msg, Bundle())
                logger.logAnalytics("analytics Firebase send OpenAnalyticsEvents event: $msg", tag = this.getTagName())
            } catch (e: Exception) {
                e.printStackTrace()
                logger.logWarning("Error analytics Firebase send OpenAnalyticsEvents event: $msg: ${Unit}", tag = this.getTagName())
            }
        }

        // This sits in its own try block, so ac_open is still sent when the milestone send above
        // throws.
        try {
            firebaseAnalytics.logEvent(EVENT_SHOW_AFTER_CALL, Bundle())
            logger.logAnalytics("analytics Firebase send ShowAfterCall event: $EVENT_SHOW_AFTER_CALL", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send ShowAfterCall event: $EVENT_SHOW_AFTER_CALL: ${Unit}", tag = this.getTagName())
        }
    }

    override fun sendShowAfterCallAccepted() {
        try {
            firebaseAnalytics.logEvent(EVENT_SHOW_AFTER_CALL_ACCEPT, Bundle())
            logger.logAnalytics("analytics Firebase send ShowAfterCallAccepted event: $EVENT_SHOW_AFTER_CALL_ACCEPT", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send ShowAfterCallAccepted event: $EVENT_SHOW_AFTER_CALL_ACCEPT: ${Unit}", tag = this.getTagName())
        }
    }

    override fun sendMonitoringVOIPAccepted() {
        try {
            firebaseAnalytics.logEvent(EVENT_MONITOR_VOIP_ACCEPT, Bundle())
            logger.logAnalytics("analytics Firebase send MonitoringVOIPAccepted event: $EVENT_MONITOR_VOIP_ACCEPT", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send MonitoringVOIPAccepted event: $EVENT_MONITOR_VOIP_ACCEPT: ${Unit}", tag = this.getTagName())
        }
    }

    override fun sendAcWICOpen() {
        try {
            firebaseAnalytics.logEvent(EVENT_SHOW_WIC, Bundle())
            logger.logAnalytics("analytics Firebase send ShowWIC event: $EVENT_SHOW_WIC", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send ShowWIC event: $EVENT_SHOW_WIC: ${Unit}", tag = this.getTagName())
        }
    }

    /**
     * The currency code goes in as a string and the value as a double, under the keys currency and
     * value.
     */
    override fun sendAdBannerImpression(sourceName: String, currencyCode: String, value: Double) {
        try {
            val bundle = Bundle().apply {
                putString(EVENT_PARAM_AD_FORMAT, EVENT_TYPE_AD_BANNER)
                putString(EVENT_PARAM_AD_SOURCE, sourceName)
                putString(EVENT_PARAM_AD_CURRENCY, currencyCode)
                putDouble(EVENT_PARAM_AD_VALUE, value)
            }
            firebaseAnalytics.logEvent(EVENT_AD_IMPRESSION, bundle)
            logger.logAnalytics("analytics Firebase send AdBannerImpression event: $EVENT_AD_IMPRESSION with params: $bundle", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send AdBannerImpression event: $EVENT_AD_IMPRESSION ${Unit}", tag = this.getTagName())
        }
    }

    /**
     * This builds the same bundle as the banner impression, differing only in the ad_format value.
     */
    override fun sendAdNativeImpression(sourceName: String, currencyCode: String, value: Double) {
        try {
            val bundle = Bundle().apply {
                putString(EVENT_PARAM_AD_FORMAT, EVENT_TYPE_AD_NATIVE)
                putString(EVENT_PARAM_AD_SOURCE, sourceName)
                putString(EVENT_PARAM_AD_CURRENCY, currencyCode)
                putDouble(EVENT_PARAM_AD_VALUE, value)
            }
            firebaseAnalytics.logEvent(EVENT_AD_IMPRESSION, bundle)
            logger.logAnalytics("analytics Firebase send AdNativeImpression event: $EVENT_AD_IMPRESSION with params: $bundle", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send AdNativeImpression event: $EVENT_AD_IMPRESSION ${Unit}", tag = this.getTagName())
        }
    }

    /**
     * Click events carry only the format and have no source, currency or value.
     */
    override fun sendAdBannerClicked() {
        try {
            firebaseAnalytics.logEvent(EVENT_AD_CLICKED, Bundle().apply {
                putString(EVENT_PARAM_AD_FORMAT, EVENT_TYPE_AD_BANNER)
            })
            logger.logAnalytics("analytics Firebase send AdBannerClicked event: $EVENT_AD_CLICKED", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send AdBannerClicked event: $EVENT_AD_CLICKED ${Unit}", tag = this.getTagName())
        }
    }

    override fun sendAdNativeClicked() {
        try {
            firebaseAnalytics.logEvent(EVENT_AD_CLICKED, Bundle().apply {
                putString(EVENT_PARAM_AD_FORMAT, EVENT_TYPE_AD_NATIVE)
            })
            logger.logAnalytics("analytics Firebase send AdNativeClicked event: $EVENT_AD_CLICKED", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send AdNativeClicked event: $EVENT_AD_CLICKED ${Unit}", tag = this.getTagName())
        }
    }

    /**
     * This event and the dismissed one below take an empty Bundle, the same as the plain open and
     * accept events.
     */
    override fun sendVoipNotificationPushed() {
        try {
            firebaseAnalytics.logEvent(EVENT_VOIP_NOTIFICATION_PUSHED, Bundle())
            logger.logAnalytics("analytics Firebase send VoipNotificationPushed event: $EVENT_VOIP_NOTIFICATION_PUSHED", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send VoipNotificationPushed event: $EVENT_VOIP_NOTIFICATION_PUSHED ${Unit}", tag = this.getTagName())
        }
    }

    override fun sendVoipNotificationDismissed() {
        try {
            firebaseAnalytics.logEvent(EVENT_VOIP_NOTIFICATION_DISMISSED, Bundle())
            logger.logAnalytics("analytics Firebase send VoipNotificationDismissed event: $EVENT_VOIP_NOTIFICATION_DISMISSED", tag = this.getTagName())
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error analytics Firebase send VoipNotificationDismissed event: $EVENT_VOIP_NOTIFICATION_DISMISSED ${Unit}", tag = this.getTagName())
        }
    }

    /************************************************************************************
     *
     * Handling time
     *
     *************************************************************************************/

    private fun handleIsFirstOpen(): Boolean {
        // A stored time of zero or below counts as never opened. Writing the current epoch
        // milliseconds makes this return true only until a positive time is stored.
        return if (getPreferencesUseCase.getFirstOpenTime() <= 0L) {
            updatePreferencesUseCase.updateFirstOpenTime(Date().time)
            true
        } else
            false
    }

    /**
     * Returns true only for the first call, which finds the flag false and writes true; later
     * calls return false.
     */
    private fun handleOpenAfter7Days(): Boolean {
        val isFirstOpenAfter7Days = getPreferencesUseCase.isFirstOpenAfter7days()
        if (!isFirstOpenAfter7Days)
            updatePreferencesUseCase.updateIsFirstOpenAfter7days(true)
        return !isFirstOpenAfter7Days
    }

    private fun handleOpenAfter14Days(): Boolean {
        // This follows the same check-then-set pattern as the 7-day handler, using the 14-day
        // flag, and returns true only while that flag is still false.
        val isFirstOpenAfter14Days = getPreferencesUseCase.getUpdateIsFirstOpenAfter14days()
        if (!isFirstOpenAfter14Days)
            updatePreferencesUseCase.updateIsFirstOpenAfter14days(true)
        return !isFirstOpenAfter14Days
    }

    private fun handleOpenAfter30Days(): Boolean {
        // This repeats the same one-time pattern with the 30-day flag. Because every call from the
        // 30-plus range reaches here, the flag alone keeps the event from repeating.
        val isFirstOpenAfter30Days = getPreferencesUseCase.getUpdateIsFirstOpenAfter30days()
        if (!isFirstOpenAfter30Days)
            updatePreferencesUseCase.updateIsFirstOpenAfter30days(true)
        return !isFirstOpenAfter30Days
    }

    private fun checkDateRange(givenDate: Date): DayRange {
        return try {
            val currentDate = Date()
            // The divisor is 86,400,000 ms and the division truncates, so 13 days and 23 hours
            // gives 13, which falls in SEVEN_TO_FOURTEEN. If the current clock is earlier than the
            // stored time, the difference is negative and falls through to LESS_THAN_SEVEN.
            val diffInDays = (currentDate.time - givenDate.time) / (1000 * 60 * 60 * 24)
            when {
                diffInDays in 7..13 -> DayRange.SEVEN_TO_FOURTEEN
                diffInDays in 14..29 -> DayRange.FOURTEEN_TO_THIRTY
                diffInDays >= 30 -> DayRange.MORE_THAN_THIRTY
                else -> DayRange.LESS_THAN_SEVEN
            }
        } catch (e: Exception) {
            // Any exception maps to LESS_THAN_SEVEN, so a failure here suppresses milestone events
            // for this call but does not stop ac_open.
            e.printStackTrace()
            logger.logWarning("Error analytics checkDateRange: ${Unit}", tag = this.getTagName())
            DayRange.LESS_THAN_SEVEN
        }
    }

    /**
     * These are the whole-day buckets from checkDateRange: 0 to 6 days or negative, 7 to 13, 14 to
     * 29, and 30 or more. The enum is private because only sendOpenAnalyticsEvents reads it.
     */
    private enum class DayRange {
        SEVEN_TO_FOURTEEN,
        FOURTEEN_TO_THIRTY,
        MORE_THAN_THIRTY,
        LESS_THAN_SEVEN
    }
}
