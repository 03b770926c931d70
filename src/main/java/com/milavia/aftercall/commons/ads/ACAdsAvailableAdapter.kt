/*
 * Supported ad adapters, each paired with a fully qualified SDK class name.
 */
package com.milavia.aftercall.commons.ads

enum class ACAdsAvailableAdapter(val adapter: String) {
    AD_MOB("com.google.android.gms.ads.MobileAds")
}
