/*
 * Hosts a screen that asks the injected ads adapter to show an app-open ad. On creation it enables
 * edge-to-edge drawing, inflates its layout and pads the root for the system bars. It then
 * requests the ad with the configured open-app ad id, passing itself as the activity.
 */
package com.torteren.contact.call.phonecontact.presentation.appOpenAd

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.databinding.ActivityAppOpenAdBinding
import com.torteren.contact.call.phonecontact.presentation.commons.utils.setSystemBarsInset
import org.koin.android.ext.android.inject

class AppOpenAdActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAppOpenAdBinding

    private val contactsAdsAdapter: ContactsAdsAdapter by inject()
    private val adsConfiguration: ContactAdsConfiguration by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAppOpenAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setInsets reads binding, so it must run after binding is assigned; calling it earlier
        // would make the lateinit access throw.
        setInsets()
        loadAppOpenAd()
    }

    private fun loadAppOpenAd() {
        contactsAdsAdapter.showOpenAppAdIfAvailable(adsConfiguration.adOpenAppId, this)
    }

    fun setInsets() {
        setSystemBarsInset(binding.root)
    }
}
