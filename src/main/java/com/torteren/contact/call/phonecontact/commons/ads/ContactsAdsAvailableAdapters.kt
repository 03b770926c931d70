/*
 * Names ad adapters by the class name that keys MobileAds' adapter status map.
 */
package com.torteren.contact.call.phonecontact.commons.ads

enum class ContactsAdsAvailableAdapters(val adapter: String) {
    AD_MOB("com.google.android.gms.ads.MobileAds"),
}
