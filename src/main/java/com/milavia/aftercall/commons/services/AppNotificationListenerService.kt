/*
 * Watches system notifications to follow calls in VOIP-capable apps and feed them to the caller ID
 * popup. Both callbacks first make sure the library's Koin container exists, because every lazy
 * dependency resolves through it. When a notification is posted, the code reports analytics for
 * the app's own VOIP channel notification. For supported packages it starts AcAudioMonitorService
 * if needed and hands an ACCallApp to CallerIdPopup. When a notification is removed, it reports
 * the matching dismissal and clears the popup's call app for call-related notifications.
 */
package com.milavia.aftercall.commons.services

import android.app.Notification
import android.content.Intent
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.commons.remoteconfig.ACRemoteConfig
import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import com.milavia.aftercall.commons.utils.getAppIcon
import com.milavia.aftercall.commons.utils.getAppName
import com.milavia.aftercall.commons.utils.isVoipSupported
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.configuration.session.defaultImplementations.ACDefaultSessionConfiguration
import com.milavia.aftercall.domain.models.ACCallApp
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.callerId.CallerIdPopup
import com.milavia.aftercall.presentation.commons.extensions.getTagName

class AppNotificationListenerService : NotificationListenerService() {

    // Dependencies are resolved lazily from the library's own Koin instance.
    private val callerIdPopup: CallerIdPopup by lazy { ACKoin.getKoin().inject<CallerIdPopup>().value }
    /**
     * Each lazy property resolves on first access, so the Koin check at the top of each callback
     * has to run before any of them is touched.
     */
    private val firebaseRemoteConfig: ACRemoteConfig by lazy { ACKoin.getKoin().inject<ACFirebaseRemoteConfig>().value }
    private val sessionConfiguration: ACSessionConfiguration by lazy { ACKoin.getKoin().inject<ACDefaultSessionConfiguration>().value }
    private val logger: ACLogger by lazy { ACKoin.getKoin().inject<ACLogger>().value }
    private val analytics: ACAnalytics by lazy { ACKoin.getKoin().inject<ACAnalytics>().value }
    private val getPreferencesUseCase: ACGetPreferencesUseCase by lazy { ACKoin.getKoin().inject<ACGetPreferencesUseCase>().value }

    // VOIP detection is currently switched off.
    private fun isVOIPEnabled(): Boolean {
        return false
    }

    override fun onNotificationPosted(statusBarNotification: StatusBarNotification?) {
        // Set up Koin here so that the lazy dependencies below can resolve.
        if(!ACKoin.isKoinInitialize()) {
            ACLogger.logInfo("phoneCall onReceive Koin for after call library is not initialize", getTagName())
            ACKoin.initialize(applicationContext)
        }
        // While isVOIPEnabled returns false, a posted notification goes no further than the Koin
        // setup above.
        if (!isVOIPEnabled() || statusBarNotification == null) return
        val packageName = statusBarNotification.packageName
        val notification = statusBarNotification.notification
        // Bundle.getString returns the given fallback when the extra is absent. A missing title
        // therefore becomes "No Title" rather than null.
        val title: String = notification.extras.getString(Notification.EXTRA_TITLE, "No Title")
        val text: String = notification.extras.getString(Notification.EXTRA_TEXT, "No Text")

        // Analytics fire only when both the package and the exact title match the app's VOIP
        // channel notification.
        if(packageName == applicationContext.packageName) {
            if(title.equals(applicationContext.getString(R.string.ac_voip_channel_title))) {
                //It's from us
                analytics.sendVoipNotificationPushed()
            }
        }

        // The own-notification analytics above still run for packages that fail this check.
        if(!isVoipSupported(this, packageName)) return


        logger.logDebug("Notification Posted", getTagName())
        logger.logDebug("Package: $packageName", getTagName())
        logger.logDebug("Title: $title", getTagName())
        logger.logDebug("Text: $text", getTagName())

        // The audio monitor is started only once. From API 26 a background start must use
        // startForegroundService, and the service is then expected to call startForeground.
        if(!AcAudioMonitorService.isRunning) {
            ACLogger.logInfo("Start AudioService from NL", getTagName())
            val audioServiceIntent = Intent(applicationContext, AcAudioMonitorService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.startForegroundService(audioServiceIntent)
            } else {
                startService(audioServiceIntent)
            }
        }
        // The popup gets the posting app's package, display name, icon and the notification title.
        callerIdPopup.updateCallApp(
            ACCallApp(
                packageName,
                getAppName(this, packageName),
                getAppIcon(this, packageName),
                title
            )
        )
    }

    override fun onNotificationRemoved(statusBarNotification: StatusBarNotification?) {
        if(!ACKoin.isKoinInitialize()) {
            ACLogger.logInfo("notification onReceive Koin for after call library is not initialize", getTagName())
            ACKoin.initialize(applicationContext)
        }
        if (statusBarNotification == null) return
        val notification = statusBarNotification.notification
        val title: String = notification.extras.getString(Notification.EXTRA_TITLE, "No Title")
        val text: String = notification.extras.getString(Notification.EXTRA_TEXT, "No Text")

        if(statusBarNotification.packageName == applicationContext.packageName) {
            if(title.equals(applicationContext.getString(R.string.ac_voip_channel_title))) {
                //It's from us
                analytics.sendVoipNotificationDismissed()
            }
        }
        logger.logDebug("Notification Removed: ${statusBarNotification.packageName}", getTagName())
        // Only removals from VOIP-supported packages can clear the popup.
        if(!isVoipSupported(this, statusBarNotification.packageName)) return
        logger.logDebug("Notification Posted", getTagName())
        logger.logDebug("Package: ${statusBarNotification.packageName}", getTagName())
        logger.logDebug("Title: $title", getTagName())
        logger.logDebug("Text: $text", getTagName())
        // The match is case-sensitive: a title "Ongoing Call" clears the popup, but "ongoing call"
        // does not. The fallback texts never match.
        if(!(title.contains("Call") || text.contains("Call"))) return
        callerIdPopup.updateCallApp(null)
    }
}
