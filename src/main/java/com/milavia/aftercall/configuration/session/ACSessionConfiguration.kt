/*
 * Declares the mutable session state used by the after-call flow, namely environment, navigation
 * and ads configuration plus several flags, along with two calls that set up ads.
 */
package com.milavia.aftercall.configuration.session

import android.content.Context
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration

interface ACSessionConfiguration {
    var environment: ACEnvironment
    var navigationConfiguration: ACNavigationConfiguration?
    var adsConfiguration: ACAdsConfiguration?
    var isLaunchedFromBackground: Boolean
    var isShowAfterCallGranted: Boolean
    var isVOIPEnabled: Boolean

    fun initializeAds(context: Context)
    fun setUpAdsConfiguration(context: Context, adsConfiguration: ACAdsConfiguration)
}
