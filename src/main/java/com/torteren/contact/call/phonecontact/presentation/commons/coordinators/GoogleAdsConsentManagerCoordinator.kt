/*
 * Runs the User Messaging Platform consent flow for ads and copies its outcome into the mediation
 * ad SDKs. The constructor fetches the ConsentInformation that every query reads. gatherConsent
 * needs a live Activity: it refreshes consent info, pushes the current consent to the ad adapters,
 * then either finishes at once or shows the consent form and pushes consent again after it closes.
 * PreferencesDataSource and ContactsAnalytics come from Koin and are used only when ads can
 * already be requested.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.coordinators

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.system.MBridgeSDKImpl
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class GoogleAdsConsentManagerCoordinator(context: Context) : AdsConsentManagerCoordinator {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before gatherConsent reaches
     * its early-success path.
     */
    private val pref: PreferencesDataSource by KoinJavaComponent.inject(PreferencesDataSource::class.java)
    private val analytics: ContactsAnalytics by KoinJavaComponent.inject(ContactsAnalytics::class.java)

    private var consentInformation: ConsentInformation? = null

    override val canRequestAds: Boolean
        get() = consentInformation?.canRequestAds() ?: false

    override fun isPrivacyOptionsRequired(): Boolean =
        consentInformation?.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }

    /**
     * A null status, UNKNOWN and REQUIRED all give false; only OBTAINED or NOT_REQUIRED count as
     * consent.
     */
    override fun isConsentObtained(): Boolean =
        listOf(
            ConsentInformation.ConsentStatus.OBTAINED,
            ConsentInformation.ConsentStatus.NOT_REQUIRED
        ).contains(consentInformation?.consentStatus)

    override fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        try {
            val params = ConsentRequestParameters.Builder().build()

            // Both callbacks run later, so the outer try only covers exceptions thrown while
            // starting the request.
            consentInformation?.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // Adapters are updated before the early return, so they get consent even when
                    // no form is shown.
                    setAdapterConsentPrivacy(activity)
                    try {
                        // When ads are already allowed, acceptance goes to analytics and the
                        // IS_CMP_ACCEPT flag, the listener gets null, and the labeled return
                        // leaves the callback so no form loads.
                        if (consentInformation?.canRequestAds() == true) {
                            analytics.sendCmpAccept()
                            pref.putBoolean(PreferencesDataSource.Key.IS_CMP_ACCEPT, true)
                            onConsentGatheringCompleteListener.consentGatheringComplete(null)
                            return@requestConsentInfoUpdate
                        }
                        // A form appears only if UMP requires one; adapters are refreshed with the
                        // user's new choice before the listener gets null or the FormError.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity
                        ) { loadAndShowError ->
                            setAdapterConsentPrivacy(activity)
                            onConsentGatheringCompleteListener.consentGatheringComplete(
                                loadAndShowError
                            )
                        }
                    } catch (ex: Exception) {
                        // An exception here is only logged, and the listener is not called for it.
                        Log.e(getTagName(), "Error gather user consent loadAndShowConsentFormIfRequired ${ex.printStackTrace()}")
                    }
                },
                {
                    // Consent gathering failed.
                    onConsentGatheringCompleteListener.consentGatheringComplete(it)
                })
        } catch (ex: Exception) {
            Log.e(getTagName(), "Error gather user consent ${ex.printStackTrace()}")
        }
    }

    override fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        try {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
        } catch (ex: Exception) {
            Log.e(getTagName(), "Error user consent showPrivacyOptionsForm ${ex.printStackTrace()}")
        }
    }

    /**
     * Sends one boolean to every mediation SDK. It is true when consent is NOT_REQUIRED or when
     * the IAB TCF purpose-consent string in the app's default shared preferences starts with 1.
     * Example: a stored 1011 gives true; a missing key reads as an empty string and gives false.
     */
    private fun setAdapterConsentPrivacy(context: Context) {
        /**
         * Set adapter or SDK consent
         */
        val consentGiven = consentInformation?.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                    .getString("IABTCF_PurposeConsents", "")?.startsWith("1") == true
        VunglePrivacySettings.setGDPRStatus(consentGiven, "v1.0.0");
        VunglePrivacySettings.setCCPAStatus(consentGiven);

        val inMobiConsent: JSONObject = JSONObject()
        try {
            inMobiConsent.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, consentGiven)
            inMobiConsent.put("gdpr", "1");
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        InMobiConsent.updateGDPRConsent(inMobiConsent);

        val mBridgeSDK: MBridgeSDKImpl = MBridgeSDKFactory.getMBridgeSDK()

        // The MBridge SDK takes consent as 1 or 0, and its do-not-track flag is set to the
        // inverse.
        val consentStatus: Int = if (consentGiven) 1 else 0;

        // Pass the context and the consent status.
        mBridgeSDK.setConsentStatus(context, consentStatus);
        mBridgeSDK.setDoNotTrackStatus(!consentGiven);

        // Unity MetaData keeps values only after commit, so each key is committed on its own.
        val gdprData = MetaData(context)
        gdprData.set("gdpr.consent", consentGiven)
        gdprData.commit()

        val privacyData = MetaData(context)
        privacyData.set("privacy.consent", consentGiven)
        privacyData.commit()
    }
}
