/*
 * Sets up the library once per initialize call and runs in a fixed order. It first sets the log
 * level, then starts Koin if it is not running, then writes the environment, navigation and ads
 * settings onto the ACSessionConfiguration it resolves from Koin. Finally it persists that
 * configuration and the log level through the preferences use cases. Koin has to be running before
 * any inject() delegate below is read, because each later step resolves its collaborators from it.
 */
package com.milavia.aftercall.configuration

import android.content.Context
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ACDefaultConfiguration : ACConfiguration, KoinComponent {

    /**
     * The logger level is set before the first log call so that call is already filtered.
     * Persistence runs last, so the stored snapshot holds every value the earlier steps wrote.
     */
    override fun initialize(
        context: Context,
        environment: ACEnvironment,
        loggerLevel: ACLoggerLevel,
        navigationConfiguration: ACNavigationConfiguration,
        adsConfiguration: ACAdsConfiguration,
        voipEnable: Boolean,
    ) {
        setUpLoggerLevel(loggerLevel)
        ACLogger.logInfo("Initialize AfterCall library configuration started", getTagName(this))
        setUpKoin(context)
        setUpEnvironment(environment)
        setUpConfiguration(navigationConfiguration)
        setUpAds(context, adsConfiguration)
        storeAllConfigurationData()
        ACLogger.logInfo("Initialize AfterCall library configuration ended", getTagName(this))
    }

    private fun setUpLoggerLevel(loggerLevel: ACLoggerLevel) {
        ACLogger.setUpLoggerLevel(loggerLevel)
        ACLogger.logDebug("configuration setUp logLevel: $loggerLevel", getTagName(this))
    }

    /**
     * The guard keeps a second initialize from starting Koin again; in that case the context
     * passed here is ignored.
     */
    private fun setUpKoin(context: Context) {
        if (!ACKoin.isKoinInitialize()) {
            ACLogger.logDebug("configuration Koin is not initialize", getTagName(this))
            ACKoin.initialize(context)
        }
    }

    private fun setUpEnvironment(environment: ACEnvironment) {
        // The lazy delegate resolves from Koin only when the next line reads it.
        val sessionConfiguration: ACSessionConfiguration by inject()
        sessionConfiguration.environment = environment
        ACLogger.logDebug("setUp configuration environment: $environment", getTagName(this))
    }

    private fun setUpConfiguration(navigationConfiguration: ACNavigationConfiguration) {
        val sessionConfiguration: ACSessionConfiguration by inject()
        sessionConfiguration.navigationConfiguration = navigationConfiguration
        // VoIP stays disabled whatever voipEnable was passed to initialize
        sessionConfiguration.isVOIPEnabled = false
        // A blank name only logs a warning; setup still continues and the value is stored as
        // passed.
        if (navigationConfiguration.applicationContactDetailActivityName.isBlank()) {
            ACLogger.logWarning(
                "configuration setUp empty activity for required applicationMainActivityName",
                getTagName(this)
            )
        }
        if (navigationConfiguration.afterCallTabHomeFragmentName.isBlank()) {
            ACLogger.logWarning(
                "configuration setUp empty fragment for required afterCallMoreOptionsFragmentName",
                getTagName(this)
            )
        }
        if (navigationConfiguration.afterCallTabMoreOptionsFragmentName.isBlank()) {
            ACLogger.logWarning(
                "configuration setUp empty fragment for required afterCallMoreOptionsFragmentName",
                getTagName(this)
            )
        }
    }

    private fun setUpAds(context: Context, adsConfiguration: ACAdsConfiguration) {
        val sessionConfiguration: ACSessionConfiguration by inject()
        // Building the ads setup is left to the session configuration, which receives the context
        // along with the settings.
        sessionConfiguration.setUpAdsConfiguration(context, adsConfiguration)
    }

    private fun storeAllConfigurationData() {
        val sessionConfiguration: ACSessionConfiguration by inject()
        val updatePreferencesUseCase: ACUpdatePreferencesUseCase by inject()
        // The user's show-after-call choice (ACUpdateAfterCallSettings) outlives a new initialize.
        val getPreferencesUseCase: ACGetPreferencesUseCase by inject()
        // The stored value is read before the new configuration is written over it. If nothing is
        // stored yet (null), the flag keeps whatever the injected object already holds.
        getPreferencesUseCase.getSessionConfiguration()?.let { sessionConfiguration.isShowAfterCallGranted = it.isShowAfterCallGranted }
        updatePreferencesUseCase.updateSessionConfiguration(sessionConfiguration)
        // This stores the level set in setUpLoggerLevel, as ACLogger now reports it.
        updatePreferencesUseCase.updateLoggerLevel(ACLogger.loggerLevel)
        ACLogger.logDebug("configuration afterCall store allConfigurationData: $sessionConfiguration", getTagName(this))
    }

    private fun sendAnalytics() {
        // The analytics sender is resolved from Koin when the next line runs.
        val analytics: ACAnalytics by inject()
        analytics.sendShowAfterCallAccepted()
    }
}
