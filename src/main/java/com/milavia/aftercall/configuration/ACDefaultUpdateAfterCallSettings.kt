package com.milavia.aftercall.configuration

import android.content.Context
import android.content.Intent
import android.os.Build
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.commons.services.AcAudioMonitorService
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ACDefaultUpdateAfterCallSettings : ACUpdateAfterCallSettings, KoinComponent {
      private val logger: ACLogger by inject()
      private val sessionConfiguration: ACSessionConfiguration by inject()
      private val analytics: ACAnalytics by inject()
      private val getPreferencesUseCase: ACGetPreferencesUseCase by inject()
      private val updatePreferencesUseCase: ACUpdatePreferencesUseCase by inject()

      /**
       * Reads the persisted configuration, not the injected one; false when nothing is stored.
       */
      override val getShowAfterCall: Boolean
            get() = getPreferencesUseCase.getSessionConfiguration()?.isShowAfterCallGranted ?: false

      override val getEnableVOIP: Boolean
            get() = getPreferencesUseCase.getSessionConfiguration()?.isVOIPEnabled ?: false

      override fun setShowAfterCall(isGranted: Boolean) {
            sessionConfiguration.isShowAfterCallGranted = isGranted
            updatePreferencesUseCase.updateSessionConfiguration(sessionConfiguration)
            logger.logDebug("update session configuration showAfterCall isGranted: $isGranted", getTagName())
            // Analytics fire only on grant; revoking sends no event.
            if (isGranted) {
                  analytics.sendShowAfterCallAccepted()
            }
      }

      override fun setIsVOIPEnabled(isGranted: Boolean, context: Context) {
            sessionConfiguration.isVOIPEnabled = isGranted
            updatePreferencesUseCase.updateSessionConfiguration(sessionConfiguration)
            logger.logDebug("update session configuration isVOIPEnabled isGranted: $isGranted", getTagName())
            if (isGranted) {
                  analytics.sendMonitoringVOIPAccepted()
                  // The flag is already persisted here, so a failed service start is only logged
                  // and does not roll it back.
                  try {
                        // startForegroundService exists only from API 26, so older devices get no
                        // monitor service even though the flag is saved.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                              context.startForegroundService(Intent(context, AcAudioMonitorService::class.java))
                        }
                  } catch (ex: Exception) {
                        ACLogger.logDebug("FAIL to init VOIP service", ex.message ?: "$ex")
                  }
            }
      }

      override fun setIsAdsEnabled(isAdsEnabled: Boolean) {
            // If adsConfiguration is null the assignment is skipped, yet the configuration is
            // still persisted.
            sessionConfiguration.adsConfiguration?.areAdsEnabled = isAdsEnabled
            updatePreferencesUseCase.updateSessionConfiguration(sessionConfiguration)
            logger.logDebug("update session configuration isAdsEnabled: $isAdsEnabled", getTagName())
      }
}
