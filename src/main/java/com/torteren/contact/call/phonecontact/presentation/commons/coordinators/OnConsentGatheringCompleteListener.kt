package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import com.google.android.ump.FormError

/**
 * A single abstract method, so callers may pass a Kotlin lambda.
 */
fun interface OnConsentGatheringCompleteListener {
    /**
     * Callback to notify that the consent gathering process is complete.
     *
     * @param consentError The consent error if consent was not obtained; otherwise, null.
     */
    fun consentGatheringComplete(consentError: FormError?)
}
