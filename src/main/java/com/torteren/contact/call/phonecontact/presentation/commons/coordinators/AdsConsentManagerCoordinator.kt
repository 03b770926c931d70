/*
 * Contract for collecting ad consent for an Activity, reporting completion through a listener,
 * reopening the privacy options form, and reporting whether the privacy options form is required,
 * whether consent was obtained and whether ads may be requested.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.app.Activity
import com.google.android.ump.ConsentForm

interface AdsConsentManagerCoordinator {

    fun gatherConsent(activity: Activity,
                      onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener)

    fun showPrivacyOptionsForm(
            activity: Activity,
             onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener)

    fun isPrivacyOptionsRequired():Boolean

    fun isConsentObtained():Boolean

    val canRequestAds: Boolean
}
