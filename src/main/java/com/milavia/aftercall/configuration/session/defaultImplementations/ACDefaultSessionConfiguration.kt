/*
 * Holds the session settings as serializable properties with Gson names and defaults, and starts
 * Google Mobile Ads setup. setUpAdsConfiguration stores the ads configuration first and then calls
 * initializeAds. The completion callback of initializeAds writes areAdsInitialized on that stored
 * object, so if initialization runs with no configuration set, the result is not recorded.
 * Initialization starts in a new IO coroutine, so both calls return before the SDK reports back.
 */
package com.milavia.aftercall.configuration.session.defaultImplementations

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.gson.annotations.SerializedName
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.ads.ACAdsAvailableAdapter
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACEnvironment
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ACDefaultSessionConfiguration: ACSessionConfiguration, Serializable {

    /**
     * The SerializedName keys set the JSON field names that Gson uses, whatever the Kotlin
     * property names are.
     */
    @SerializedName("environment")
    override var environment: ACEnvironment = ACEnvironment.DEV

    @SerializedName("navigation_configuration")
    override var navigationConfiguration: ACNavigationConfiguration? = null

    @SerializedName("ads_configuration")
    override var adsConfiguration: ACAdsConfiguration? = null

    @SerializedName("is_launched_from_background")
    override var isLaunchedFromBackground: Boolean = false

    @SerializedName("is_show_after_call_granted")
    override var isShowAfterCallGranted: Boolean = true

    @SerializedName("is_voip_enabled")
    override var isVOIPEnabled: Boolean = true


    override fun setUpAdsConfiguration(
        context: Context,
        adsConfiguration: ACAdsConfiguration
    ) {
        ACLogger.logInfo("configuration setUpAds adMobBannerId: ${adsConfiguration.adMobBannerId} adMobNativeId: ${adsConfiguration.adMobNativeId}", this.getTagName())
        this.adsConfiguration = adsConfiguration
        // This must come after the assignment above, because the initialization callback reads
        // adsConfiguration when it completes.
        this.initializeAds(context)
    }

    companion object {
        const val AFTER_CALL_PREFERENCES_NAME = "AFTER_CALL_PREFERENCES"
        const val AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT = "com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT"
    }

    override fun initializeAds(context: Context) {
        try {
            // A new scope is created on each call and is not kept, so this launch cannot be
            // cancelled from here.
            CoroutineScope(Dispatchers.IO).launch {
                // The listener looks up only the AdMob adapter in the status map and ignores the
                // states of all other adapters.
                MobileAds.initialize(context) { initializationStatus ->
                    val status = initializationStatus.adapterStatusMap[ACAdsAvailableAdapter.AD_MOB.adapter]

                    if (status != null) {
                        // When adsConfiguration is null the status is discarded; areAdsInitialized
                        // becomes true only for READY.
                        adsConfiguration?.let {configuration ->
                            configuration.areAdsInitialized = when (status.initializationState) {
                                AdapterStatus.State.READY -> {
                                    ACLogger.logInfo("configuration setUpAds READY for adapter: ${ACAdsAvailableAdapter.AD_MOB.adapter}", this.getTagName())
                                    true
                                }
                                AdapterStatus.State.NOT_READY -> {
                                    ACLogger.logWarning("configuration setUpAds NOT_READY for adapter: ${ACAdsAvailableAdapter.AD_MOB.adapter}", this.getTagName())
                                    false
                                }
                            }
                        }
                    } else {
                        // A missing AdMob entry is logged the same way as NOT_READY, but
                        // areAdsInitialized is left unchanged.
                        ACLogger.logWarning("configuration setUpAds NOT_READY for adapter: ${ACAdsAvailableAdapter.AD_MOB.adapter}", this.getTagName())
                    }

                }
            }
        }catch (e: Exception) {
            // Only exceptions thrown while creating the scope or launching reach this block;
            // failures inside the coroutine or the callback are not caught here.
            e.printStackTrace()
            ACLogger.logWarning("configuration can't setUpAds for MobileAds initialize error: $e", this.getTagName())
        }
    }

    override fun toString(): String {
        // isVOIPEnabled is not part of this text.
        return """
            ACDefaultSessionConfiguration {
                environment = $environment,
                navigationConfiguration = $navigationConfiguration,
                adsConfiguration = $adsConfiguration,
                isLaunchedFromBackground = $isLaunchedFromBackground,
                isShowAfterCallGranted = $isShowAfterCallGranted
            }
        """.trimIndent()
    }
}
