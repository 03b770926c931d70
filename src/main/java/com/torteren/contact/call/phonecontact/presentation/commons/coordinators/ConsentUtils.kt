/*
 * Reads the IAB TCF consent values that a consent platform stores in the default
 * SharedPreferences, and decides from them whether ads, and whether personalized ads, may be
 * shown. The purpose and vendor values are read as strings of '0' and '1' characters, where the
 * 1-based position n stands for id n, and hasAttribute reads one position. Both checks need the
 * Google vendor bit at position 755 together with per-purpose consent or legitimate interest. A
 * missing key becomes an empty string, and every position then reads as not granted.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

private object AdConsentStrings {
    const val STORED_GRANTED_PURPOSE_IDS = "IABTCF_PurposeConsents"
    const val STORED_PURPOSE_LI = "IABTCF_PurposeLegitimateInterests"
    const val STORED_GRANTED_VENDOR_IDS = "IABTCF_VendorConsents"
    const val STORED_GRANTED_VENDOR_LI = "IABTCF_VendorLegitimateInterests"
    const val STORED_GDPR_APPLIES_KEY = "IABTCF_gdprApplies"
}

private object AdConsentIds {
    const val GOOGLE_AD_PRODUCT_ID = 755
    const val REQUEST_NON_PERSONALIZED_ADS_PURPOSE_ID = 1
    const val REQUEST_PERSONALIZED_ADS_PURPOSE_ID = 2
    const val PERSONALIZED_ADS_ID = 3
    const val AD_PERFORMANCE_ID = 4
    const val AD_MARKET_STUDY_PERSONAL_ID = 7
    const val DATA_AD_PERSONALIZATION_ID = 9
    const val DATA_AD_PERFORMANCE_ID = 10
}

private object AdConsentStatus {
    const val CONSENT_TRUE_VALUE = 1
}

/**
 * True only when the stored gdprApplies int equals 1; a missing key defaults to 0, so the result
 * is false.
 */
fun isGDPR(applicationContext: Context): Boolean {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    return prefs.getInt(AdConsentStrings.STORED_GDPR_APPLIES_KEY, 0) ==
            AdConsentStatus.CONSENT_TRUE_VALUE
}

/**
 * Ads are allowed when purpose 1 has user consent and Google has vendor consent or legitimate
 * interest, and when each of purposes 2, 7, 9 and 10 is covered by consent or by legitimate
 * interest.
 */
fun canShowAds(applicationContext: Context): Boolean {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    val purposeConsent =
        prefs.getString(AdConsentStrings.STORED_GRANTED_PURPOSE_IDS, "") ?: ""
    val vendorConsent =
        prefs.getString(AdConsentStrings.STORED_GRANTED_VENDOR_IDS, "") ?: ""

    val vendorLI =
        prefs.getString(AdConsentStrings.STORED_GRANTED_VENDOR_LI, "") ?: ""
    val purposeLI =
        prefs.getString(AdConsentStrings.STORED_PURPOSE_LI, "") ?: ""

    // A vendor string shorter than 755 characters gives false here.
    val hasGoogleVendorConsent =
        hasAttribute(vendorConsent, AdConsentIds.GOOGLE_AD_PRODUCT_ID)
    val hasGoogleVendorLI = hasAttribute(vendorLI, AdConsentIds.GOOGLE_AD_PRODUCT_ID)

    // Check for explicit user consent for purpose 1
    val hasConsentForPurpose1 =
        hasConsentFor(
            listOf(AdConsentIds.REQUEST_NON_PERSONALIZED_ADS_PURPOSE_ID),
            purposeConsent, hasGoogleVendorConsent || hasGoogleVendorLI
        )

    // Check for explicit user consent or legitimate interest consent for purposes 2, 7, 9, 10
    val hasConsentOrLegitimateInterestForPurpose2 = hasConsentOrLegitimateInterestFor(
        listOf(
            AdConsentIds.REQUEST_PERSONALIZED_ADS_PURPOSE_ID,
            AdConsentIds.AD_MARKET_STUDY_PERSONAL_ID,
            AdConsentIds.DATA_AD_PERSONALIZATION_ID,
            AdConsentIds.DATA_AD_PERFORMANCE_ID
        ), purposeConsent, purposeLI, hasGoogleVendorConsent,
        hasGoogleVendorLI
    )

    return hasConsentForPurpose1 && hasConsentOrLegitimateInterestForPurpose2
}

/**
 * This is stricter than canShowAds: purposes 1, 3 and 4 need user consent together with Google
 * vendor consent, and Google vendor legitimate interest does not count for them.
 */
fun canShowPersonalizedAds(applicationContext: Context): Boolean {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    val tcString = prefs.getString("IABTCF_TCString", "")
    val gppString = prefs.getString("IABGPP_HDR_GppString", "")
    val gppSid = prefs.getString("IABGPP_GppSID", "")
    val usPrivacyString = prefs.getString("IABUSPrivacy_String", "")


    val purposeConsent =
        prefs.getString(AdConsentStrings.STORED_GRANTED_PURPOSE_IDS, "") ?: ""
    val vendorConsent =
        prefs.getString(AdConsentStrings.STORED_GRANTED_VENDOR_IDS, "") ?: ""

    val vendorLI =
        prefs.getString(AdConsentStrings.STORED_GRANTED_VENDOR_LI, "") ?: ""
    val purposeLI =
        prefs.getString(AdConsentStrings.STORED_PURPOSE_LI, "") ?: ""

    val hasGoogleVendorConsent =
        hasAttribute(vendorConsent, AdConsentIds.GOOGLE_AD_PRODUCT_ID)
    val hasGoogleVendorLI = hasAttribute(vendorLI, AdConsentIds.GOOGLE_AD_PRODUCT_ID)

    // Check for explicit user consent for purposes 1, 3 and 4
    val hasConsentPurpose134 = hasConsentFor(
        listOf(
            AdConsentIds.REQUEST_NON_PERSONALIZED_ADS_PURPOSE_ID,
            AdConsentIds.PERSONALIZED_ADS_ID,
            AdConsentIds.AD_PERFORMANCE_ID
        ), purposeConsent,
        hasGoogleVendorConsent
    )

    // This is the same purpose 2, 7, 9 and 10 requirement as in canShowAds.
    val hasConsentOrLegitimateInterestForPurpose2 = hasConsentOrLegitimateInterestFor(
        listOf(
            AdConsentIds.REQUEST_PERSONALIZED_ADS_PURPOSE_ID,
            AdConsentIds.AD_MARKET_STUDY_PERSONAL_ID,
            AdConsentIds.DATA_AD_PERSONALIZATION_ID,
            AdConsentIds.DATA_AD_PERFORMANCE_ID
        ), purposeConsent, purposeLI, hasGoogleVendorConsent,
        hasGoogleVendorLI
    )

    return hasConsentPurpose134 && hasConsentOrLegitimateInterestForPurpose2
}

/**
 * The index is 1-based and must be at least 1. For example, with input "1011", index 3 reads
 * input[2] = '1' and gives true, while index 5 fails the length check and gives false.
 */
private fun hasAttribute(input: String, index: Int): Boolean {
    return input.length >= index && input[index - 1] == '1'
}

/**
 * Every listed purpose bit must be '1', and only then does the vendor flag decide the result; an
 * empty list returns the vendor flag alone.
 */
private fun hasConsentFor(
    purposes: List<Int>,
    purposeConsent: String,
    hasVendorConsent: Boolean
): Boolean {
    for (purposeId in purposes) {
        if (!hasAttribute(purposeConsent, purposeId)) {
            return false
        }
    }
    return hasVendorConsent
}

/**
 * Each purpose passes either through its legitimate-interest bit together with vendor legitimate
 * interest, or through its consent bit together with vendor consent. The two kinds are never
 * mixed, so purpose consent combined with only vendor legitimate interest fails.
 */
private fun hasConsentOrLegitimateInterestFor(
    purposes: List<Int>,
    purposeConsent: String,
    purposeLI: String,
    hasVendorConsent: Boolean,
    hasVendorLI: Boolean
): Boolean {
    if (purposes.isEmpty()) {
        return true
    }

    for (purposeId in purposes) {
        val hasPurposeConsent = hasAttribute(purposeConsent, purposeId)
        val hasPurposeLI = hasAttribute(purposeLI, purposeId)

        if (!((hasPurposeLI && hasVendorLI) || (hasPurposeConsent && hasVendorConsent))) {
            return false
        }
    }
    return true
}
