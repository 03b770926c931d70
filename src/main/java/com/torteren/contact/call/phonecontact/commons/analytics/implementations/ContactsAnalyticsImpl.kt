/*
 * Reports app events to analytics. Every ad impression and click goes to TikTok as a generic
 * in-app ad impression or click, and to Firebase Analytics with the ad format and placement in a
 * Bundle. App open, permission, default-app and consent events go only to Firebase. Impression
 * methods call TikTok first, then build the Bundle and log it inside apply, all in a try/catch
 * that prints and logs any exception; click methods build the Bundle first, log afterwards, and
 * have no try/catch. Methods share no state beyond the injected FirebaseAnalytics instance.
 */
package com.torteren.contact.call.phonecontact.commons.analytics.implementations

import android.Manifest.permission.ANSWER_PHONE_CALLS
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.GET_ACCOUNTS
import android.Manifest.permission.INTERNET
import android.Manifest.permission.MANAGE_OWN_CALLS
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_SYNC_SETTINGS
import android.Manifest.permission.WRITE_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.EventName

/**
 * Receives the FirebaseAnalytics instance from outside, while TikTok is reached through static
 * TikTokBusinessSdk calls rather than an injected object.
 */
class ContactsAnalyticsImpl(
    private val firebaseAnalytics: FirebaseAnalytics
) : ContactsAnalytics {

    /**
     * Event and parameter names sent to Firebase; EVENT_PARAM_AD_CURRENCY and EVENT_PARAM_AD_VALUE
     * use the same strings as Firebase's standard currency and value parameters.
     */
    companion object {
        private const val EVENT_OPEN_APP = "app_open"
        private const val EVENT_AD_IMPRESSION = "ad_impression_app"
        private const val EVENT_AD_SCREEN_PARAM = "ad_screen_placement"
        private const val EVENT_AD_FORMAT_PARAM = "ad_format"
        private const val EVENT_PARAM_AD_SOURCE = "ad_source"
        private const val EVENT_PARAM_AD_CURRENCY = "currency"
        private const val EVENT_PARAM_AD_VALUE = "value"
        private const val EVENT_AD_CLICKED = "ad_clicked"
        /**
         * Values for the ad_format parameter, one per ad type, shared by the impression and click
         * methods of the same type.
         */
        private const val EVENT_AD_TYPE_BANNER = "banner"
        private const val EVENT_AD_TYPE_NATIVE = "native"
        private const val EVENT_AD_TYPE_INTERSTITIAL = "interstitial"
        private const val EVENT_AD_TYPE_OPEN_APP = "openApp"
        private const val EVENT_CMP_GRANTED = "cmp_granted"

        //Permission
        private const val EVENT_POST_NOTIFICATIONS_GRANTED = "post_notifications_granted"
        /**
         * Per-permission event names, chosen in sendPermissionAccept from the permission string
         * each one is mapped from.
         */
        private const val EVENT_READ_CALL_LOG_GRANTED = "read_call_log_granted"
        private const val EVENT_ANSWER_PHONE_CALLS_GRANTED = "answer_phone_calls_granted"
        private const val EVENT_NOTIFICATION_ACCESS_GRANTED = "notification_access_granted"
        private const val EVENT_READ_PHONE_NUMBERS_GRANTED = "read_phone_numbers_granted"
        private const val EVENT_OVERLAY_GRANTED = "overlay_granted"
        private const val EVENT_INTERNET_GRANTED = "internet_granted"
        private const val EVENT_READ_EXTERNAL_STORAGE_GRANTED = "read_external_storage_granted"
        private const val EVENT_CALL_PHONE_GRANTED = "call_phone_granted"
        private const val EVENT_READ_MEDIA_IMAGES_GRANTED = "read_Media_images_granted"
        private const val EVENT_WRITE_CONTACTS_GRANTED = "write_contacts_granted"
        private const val EVENT_MANAGE_OWN_CALLS_GRANTED = "manage_own_calls_granted"
        private const val EVENT_READ_SYNC_SETTINGS_GRANTED = "read_sync_settings_granted"
        private const val EVENT_GET_ACCOUNTS_GRANTED = "get_accounts_granted"
        private const val EVENT_WRITE_EXTERNAL_STORAGE_GRANTED = "write_external_storage_granted"
        private const val EVENT_READ_CONTACTS_GRANTED = "read_contacts_granted"
        /**
         * No key in sendPermissionAccept maps to this name, so only sendDefaultAppAccept logs it.
         */
        private const val EVENT_DEFAULT_APP_GRANTED = "default_app_granted"
    }

    /**
     * Logs app_open with no parameters and sends nothing to TikTok.
     */
    override fun sendOnOpenAppEvent() {
        Log.d(getTagName(this), "$EVENT_OPEN_APP is sent")
        firebaseAnalytics.logEvent(EVENT_OPEN_APP, null)
    }

    //banner
    override fun sendAdBannerImpression(
        screenName: String?,
        sourceName: String,
        currencyCode: String,
        value: Double
    ) {
        // TikTok is tracked before the Bundle is built, so if that call throws, control jumps to
        // the catch and the Firebase event for this impression is not logged.
        try {
            TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_IMPR)

            val params = Bundle().apply {
                // A null or blank screen name such as "  " leaves the placement parameter out,
                // while "home" is sent as ad_screen_placement=home.
                screenName?.let {
                    if (it.isNotBlank()) {
                        putString(EVENT_AD_SCREEN_PARAM, it)
                    }
                }
                putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_BANNER)
                putString(EVENT_PARAM_AD_SOURCE, sourceName)
                putString(EVENT_PARAM_AD_CURRENCY, currencyCode)
                // The value is stored as a Double, so a revenue of 0.0012 with currency "USD"
                // arrives as value=0.0012 and currency=USD.
                putDouble(EVENT_PARAM_AD_VALUE, value)
                // Inside apply, this is the Bundle, so the tag needs the qualified
                // this@ContactsAnalyticsImpl, while logEvent below receives the Bundle itself as
                // its parameters.
                Log.d(getTagName(this@ContactsAnalyticsImpl), "$EVENT_AD_IMPRESSION is sent")
                firebaseAnalytics.logEvent(EVENT_AD_IMPRESSION, this)
            }
        } catch (e: Exception) {
            // Any exception from either SDK is caught here, printed and logged at error level, so
            // the caller never sees a failure from an impression report.
            e.printStackTrace()
            Log.e(
                getTagName(this),
                "Error analytics Firebase send AdBannerImpression event: $EVENT_AD_IMPRESSION $Unit"
            )
        }
    }

    /**
     * Same flow as the banner impression, differing only in the ad_format value "native" and the
     * error text.
     */
    override fun sendAdNativeImpression(
        screenName: String?,
        sourceName: String,
        currencyCode: String,
        value: Double
    ) {
        try {
            TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_IMPR)
            val params = Bundle().apply {
                screenName?.let {
                    if (it.isNotBlank()) {
                        putString(EVENT_AD_SCREEN_PARAM, it)
                    }
                }
                putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_NATIVE)
                putString(EVENT_PARAM_AD_SOURCE, sourceName)
                putString(EVENT_PARAM_AD_CURRENCY, currencyCode)
                putDouble(EVENT_PARAM_AD_VALUE, value)
                Log.d(getTagName(this@ContactsAnalyticsImpl), "$EVENT_AD_IMPRESSION is sent")
                firebaseAnalytics.logEvent(EVENT_AD_IMPRESSION, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                getTagName(this),
                "Error analytics Firebase send AdNativeImpression event: $EVENT_AD_IMPRESSION $Unit"
            )
        }
    }

    /**
     * Same flow as the banner impression, with ad_format "interstitial".
     */
    override fun sendAdInterstitialImpression(
        screenName: String?,
        sourceName: String,
        currencyCode: String,
        value: Double
    ) {
        try {
            TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_IMPR)
            val params = Bundle().apply {
                screenName?.let {
                    if (it.isNotBlank()) {
                        putString(EVENT_AD_SCREEN_PARAM, it)
                    }
                }
                putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_INTERSTITIAL)
                putString(EVENT_PARAM_AD_SOURCE, sourceName)
                putString(EVENT_PARAM_AD_CURRENCY, currencyCode)
                putDouble(EVENT_PARAM_AD_VALUE, value)
                Log.d(getTagName(this@ContactsAnalyticsImpl), "$EVENT_AD_IMPRESSION is sent")
                firebaseAnalytics.logEvent(EVENT_AD_IMPRESSION, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                getTagName(this),
                "Error analytics Firebase send AdInterstitialImpression event: $EVENT_AD_IMPRESSION $Unit"
            )
        }
    }

    /**
     * Takes no screen name, so the Bundle carries only format "openApp", source, currency and
     * value.
     */
    override fun sendAdOpenAppImpression(
        sourceName: String,
        currencyCode: String,
        value: Double
    ) {
        try {
            TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_IMPR)
            val params = Bundle().apply {
                putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_OPEN_APP)
                putString(EVENT_PARAM_AD_SOURCE, sourceName)
                putString(EVENT_PARAM_AD_CURRENCY, currencyCode)
                putDouble(EVENT_PARAM_AD_VALUE, value)
                Log.d(getTagName(this@ContactsAnalyticsImpl), "$EVENT_AD_IMPRESSION is sent")
                firebaseAnalytics.logEvent(EVENT_AD_IMPRESSION, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                getTagName(this),
                "Error analytics Firebase send AdOpenAppImpression event: $EVENT_AD_IMPRESSION $Unit"
            )
        }
    }

    /**
     * Unlike the other click methods, the type is stored under the "ad_clicked" key rather than
     * ad_format, and no placement is sent.
     */
    override fun sendAdOpenAppClicked() {
        TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_CLICK)
        firebaseAnalytics.logEvent(EVENT_AD_CLICKED, Bundle().apply {
            putString(EVENT_AD_CLICKED, EVENT_AD_TYPE_OPEN_APP)
        })
    }

    /**
     * There is no try/catch here, so an exception from TikTok or Firebase reaches the caller; the
     * Bundle is complete before logEvent runs.
     */
    override fun sendAdBannerClicked(screenName: String?) {
        TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_CLICK)
        val params = Bundle().apply {
            putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_BANNER)
            screenName?.let {
                if (it.isNotBlank()) {
                    putString(EVENT_AD_SCREEN_PARAM, it)
                }
            }
        }
        firebaseAnalytics.logEvent(EVENT_AD_CLICKED, params)
    }

    /**
     * Same as the banner click, with ad_format "native".
     */
    override fun sendAdNativeClicked(screenName: String?) {
        TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_CLICK)
        val params = Bundle().apply {
            putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_NATIVE)
            screenName?.let {
                if (it.isNotBlank()) {
                    putString(EVENT_AD_SCREEN_PARAM, it)
                }
            }
        }
        firebaseAnalytics.logEvent(EVENT_AD_CLICKED, params)
    }

    /**
     * Same as the banner click, with ad_format "interstitial".
     */
    override fun sendAdInterstitialClicked(screenName: String?) {
        TikTokBusinessSdk.trackTTEvent(EventName.IN_APP_AD_CLICK)
        val params = Bundle().apply {
            putString(EVENT_AD_FORMAT_PARAM, EVENT_AD_TYPE_INTERSTITIAL)
            screenName?.let {
                if (it.isNotBlank()) {
                    putString(EVENT_AD_SCREEN_PARAM, it)
                }
            }
        }
        firebaseAnalytics.logEvent(EVENT_AD_CLICKED, params)
    }


    /**
     * Each entry is handled on its own: the key is mapped to an event name, the grant state is
     * logged at debug level, and only granted keys with a known mapping are sent to Firebase,
     * without parameters. For example, {READ_CONTACTS=true, CALL_PHONE=false, "x"=true} logs
     * read_contacts_granted only, because CALL_PHONE is not granted and "x" maps to an empty name.
     * An empty map sends nothing.
     */
    override fun sendPermissionAccept(permissions: MutableMap<String, Boolean>) {
        permissions.forEach {
            val event = when (it.key) {
                POST_NOTIFICATIONS -> EVENT_POST_NOTIFICATIONS_GRANTED
                READ_CALL_LOG -> EVENT_READ_CALL_LOG_GRANTED
                ANSWER_PHONE_CALLS -> EVENT_ANSWER_PHONE_CALLS_GRANTED
                "notification_access_permission" -> EVENT_NOTIFICATION_ACCESS_GRANTED
                READ_PHONE_NUMBERS -> EVENT_READ_PHONE_NUMBERS_GRANTED
                "overlay_permission" -> EVENT_OVERLAY_GRANTED
                INTERNET -> EVENT_INTERNET_GRANTED
                READ_EXTERNAL_STORAGE -> EVENT_READ_EXTERNAL_STORAGE_GRANTED
                CALL_PHONE -> EVENT_CALL_PHONE_GRANTED
                READ_MEDIA_IMAGES -> EVENT_READ_MEDIA_IMAGES_GRANTED
                WRITE_CONTACTS -> EVENT_WRITE_CONTACTS_GRANTED
                MANAGE_OWN_CALLS -> EVENT_MANAGE_OWN_CALLS_GRANTED
                READ_SYNC_SETTINGS -> EVENT_READ_SYNC_SETTINGS_GRANTED
                GET_ACCOUNTS -> EVENT_GET_ACCOUNTS_GRANTED
                WRITE_EXTERNAL_STORAGE -> EVENT_WRITE_EXTERNAL_STORAGE_GRANTED
                READ_CONTACTS -> EVENT_READ_CONTACTS_GRANTED
                else -> ""
            }
            Log.d(getTagName(this), "$event is ${it.value}")
            // Both conditions are needed: denied permissions are only logged locally, and an empty
            // event name is never sent to Firebase.
            if (event.isNotEmpty() && it.value) {
                Log.d(getTagName(this), "$event is sent")
                firebaseAnalytics.logEvent(event, null)
            }
        }
    }

    /**
     * Logs three parameterless events in a fixed order: default_app_granted, then overlay_granted,
     * then post_notifications_granted. Each call therefore also reports the same overlay and
     * notification grant names that sendPermissionAccept can send.
     */
    override fun sendDefaultAppAccept() {
        Log.d(getTagName(this), "$EVENT_DEFAULT_APP_GRANTED is sent")
        firebaseAnalytics.logEvent(EVENT_DEFAULT_APP_GRANTED, null)
        Log.d(getTagName(this), "$EVENT_OVERLAY_GRANTED is sent")
        firebaseAnalytics.logEvent(EVENT_OVERLAY_GRANTED, null)
        Log.d(getTagName(this), "$EVENT_POST_NOTIFICATIONS_GRANTED is sent")
        firebaseAnalytics.logEvent(EVENT_POST_NOTIFICATIONS_GRANTED, null)
    }

    /**
     * Logs cmp_granted with no parameters and sends nothing to TikTok.
     */
    override fun sendCmpAccept() {
        Log.d(getTagName(this), "$EVENT_CMP_GRANTED is sent")
        firebaseAnalytics.logEvent(EVENT_CMP_GRANTED, null)
    }

}
