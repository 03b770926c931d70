package com.milavia.aftercall.configuration.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represent the configuration to follow to the advertisement.
 *
 * @property adMobBannerId Represent the id for banner views.
 * @property adMobNativeId Represent the id for native views.
 * */
data class ACAdsConfiguration(
    @SerializedName("are_ads_initialized")
    var areAdsInitialized: Boolean = false,
    @SerializedName("are_ads_enabled")
    var areAdsEnabled: Boolean = true,
    @SerializedName("ad_mob_banner_id")
    val adMobBannerId: String?,
    @SerializedName("ad_mob_native_id")
    val adMobNativeId: String?
) : Serializable {

    /**
     * trimIndent strips the shared leading indentation so the block starts flush left. Ids print
     * as null when absent.
     */
    override fun toString() = """
            ACAdsConfiguration {
                areAdsInitialized = $areAdsInitialized,
                areAdsEnabled = $areAdsEnabled,
                adMobBannerId = $adMobBannerId,
                adMobNativeId = $adMobNativeId
            }
        """.trimIndent()
}
