/*
 * Declares the SDK's single setup entry point, implemented once and called with a context plus the
 * navigation and ads configuration.
 */
package com.milavia.aftercall.configuration

import android.content.Context

import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration

interface ACConfiguration {
    /**
     * Omitted arguments default to the PRO environment, ERROR logging and VoIP enabled.
     */
    fun initialize(
        context: Context,
        environment: ACEnvironment = ACEnvironment.PRO,
        loggerLevel: ACLoggerLevel = ACLoggerLevel.ERROR,
        navigationConfiguration: ACNavigationConfiguration,
        adsConfiguration: ACAdsConfiguration,
        voipEnable: Boolean = true,
    )
}
