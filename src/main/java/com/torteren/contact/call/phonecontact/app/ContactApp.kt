/*
 * Sets up the whole process when the app starts. It registers itself as an observer of the process
 * lifecycle and listens for after-call contact-detail broadcasts sent within the process. It then
 * starts Koin, the after-call library, Crashlytics, WebView data separation, the ad SDKs, the
 * saved night mode, TikTok and Clarity, and configures Remote Config, in a fixed order. AppHarbr
 * starts later, from the Remote Config fetch callback, and only when both its flag and its key are
 * present. A single boolean is set on process stop and cleared on process start, and it decides
 * whether coming back from background refreshes all cached data.
 */
package com.torteren.contact.call.phonecontact.app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.appharbr.sdk.configuration.AHSdkConfiguration
import com.appharbr.sdk.configuration.AHSdkDebug
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.AppHarbr
import com.appharbr.sdk.engine.InitializationFailureReason
import com.appharbr.sdk.engine.listeners.OnAppHarbrInitializationCompleteListener
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import com.milavia.aftercall.configuration.ACConfiguration
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.models.ACAdsConfiguration
import com.milavia.aftercall.configuration.models.ACNavigationConfiguration
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.app.di.ContactsKoinDI
import com.torteren.contact.call.phonecontact.app.receivers.AfterCallReceiver
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.UpdateAllCacheDataUseCase
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.AfterCallHomeFragment
import com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions.AfterCallMoreOptionsFragment
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.tiktok.TikTokBusinessSdk

import io.bidmachine.BidMachine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class ContactApp : Application(), DefaultLifecycleObserver {
    /**
     * True from a process-wide stop until the next start. It starts false, so the first start
     * after launch does not refresh the cache.
     */
    private var enterFromBackground = false
    /**
     * Assigned in onCreate before fetchAndInitAppHarbr reads it. Reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * These lifecycle and context overrides only forward to the defaults and add no behaviour of
     * their own.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }


    override fun onCreate() {
        super<Application>.onCreate()
        // Because this observes ProcessLifecycleOwner, onStart and onStop below fire for the app
        // as a whole when its first activity becomes visible and after its last one stops, not
        // once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // The after-call screen sends its contact-detail request in-process while the app runs.
        LocalBroadcastManager.getInstance(this).registerReceiver(AfterCallReceiver(), IntentFilter(AfterCallReceiver.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT))
        // Firebase is initialized here, before the Crashlytics and Remote Config instances further
        // down are requested.
        FirebaseApp.initializeApp(this)
        // Runs before setAppTheme, and before any onStart, because both resolve their use cases
        // through Koin with inject().
        setUpKoin()
        setUpAfterCall()
        setUpFirebase()
        handleWebViewProcess()
        setUpAds()
        setAppTheme()
        setUpTikTok()
        setUpClarity()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of zero lets each fetchAndActivate go to the server instead of
        // reusing values cached from an earlier fetch.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        )
        // The fetch is asynchronous, so onCreate returns before the flag is known, and AppHarbr
        // starts after the other SDKs set up above.
        fetchAndInitAppHarbr()
    }

    private fun fetchAndInitAppHarbr() {
        // The flag and key are read only after a successful fetch and activate. On failure
        // AppHarbr stays uninitialized for this process, and nothing here retries.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val isEnabled = remoteConfig.getBoolean("GPS222_Appharbr")
                Log.i("LOG", "RemoteConfig fetch success: GPS222_Appharbr = $isEnabled")
                if (isEnabled) {
                    val policyKey = remoteConfig.getString("GPS222_AppHarbr_policyKey")
                    // An empty key leaves AppHarbr off even when the flag is true, so both values
                    // must be set in Remote Config.
                    if (policyKey.isNotEmpty()) {
                        Log.d("LOG", "AppHarbr Enabled with key")
                        initAppHarbr(policyKey)
                    } else {
                        Log.e("LOG", "AppHarbr enabled but policy key is empty!")
                    }
                } else {
                    Log.d("LOG", "AppHarbr Disabled via Remote Config")
                }
            } else {
                Log.e("LOG", "Failed to fetch Remote Config for AppHarbr")
            }
        }
    }

    /**
     * The result of initialization only reaches logcat; no other part of the app is told whether
     * it succeeded.
     */
    private fun initAppHarbr(apiKey: String) {
        val config = getAppHarbrRelevantConfiguration(apiKey)
        AppHarbr.initialize(
            applicationContext,
            config,
            object : OnAppHarbrInitializationCompleteListener {
                override fun onSuccess() {
                    Log.d("LOG", "AppHarbr SDK Initialized Successfully")
                }

                override fun onFailure(reason: InitializationFailureReason) {
                    Log.e("LOG", "AppHarbr SDK Initialization Failed: ${reason.readableHumanReason}")
                }
            }
        )
    }

    /**
     * The configuration returned is the one built from the key alone, with no extra builder
     * options applied.
     */
    private fun getAppHarbrRelevantConfiguration(apiKey: String): AHSdkConfiguration {
        // Basic configuration
        val recommendedConfiguration = AHSdkConfiguration.Builder(apiKey).build()

        // Test mode (debug configuration)
        val configurationInDebugMode = AHSdkConfiguration.Builder(apiKey)
            .withDebugConfig(AHSdkDebug(true).withBlockAll(true)) // See logs in logcat and block all advertisments
            .build()

        // Filtering for specific networks
        val configurationForSpecificNetworks = AHSdkConfiguration.Builder(apiKey)
            .withTargetedNetworks(
                arrayOf(
                    AdSdk.ADMOB, AdSdk.CHARTBOOST
                )
            )
            .build()

        // Interstitial ad time limit
        val configurationWithInterstitialAdTimeLimit = AHSdkConfiguration.Builder(apiKey)
            .withInterstitialAdTimeLimit(30) // Interstitial ads can only run for up to 30 seconds.
            .build()

        // Auto-mute feature
        val configurationWithMuteAd = AHSdkConfiguration.Builder(apiKey) // Prevents any video ads from playing audio.
            .withMuteAd(true)
            .build()
        return recommendedConfiguration
    }

    /**
     * Gives WebView in secondary processes of the app its own data directory.
     * */
    private fun handleWebViewProcess() {
        val packageName = packageName
        // getProcessName exists only from API 28, so nothing is set on older versions.
        // setDataDirectorySuffix has to run before the process creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = getProcessName()
            // Example: with package com.example, the main process named com.example is skipped. A
            // process named com.example:remote gets that name as its suffix, so its WebView data
            // stays apart from the main process's data.
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }
    }

    private fun setUpClarity() {
        // The project id comes from string resources, and log level None keeps Clarity from
        // writing its own log output.
        val clarityProjectID = getString(R.string.clarity_project_id)
        val clarityConfig = ClarityConfig(clarityProjectID, logLevel = LogLevel.None)
        Clarity.initialize(applicationContext, clarityConfig)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // The inject() delegate is lazy, so the use case is looked up in Koin only when a refresh
        // actually runs.
        val updateAllCacheDataUseCase: UpdateAllCacheDataUseCase by inject()
        // Example: on the first start after launch the flag is false and nothing runs. After the
        // user leaves and onStop sets the flag, the next start launches a refresh in the process
        // lifecycle scope on the main dispatcher, and the line below clears the flag.
        if (enterFromBackground) {
            owner.lifecycleScope.launch {
                updateAllCacheDataUseCase()
            }
        }
        enterFromBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        enterFromBackground = true
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    private fun setUpKoin() {
        // Starts Koin only when isKoinInitialize reports that it is not yet running, so repeated
        // calls do not start it again.
        if (!ContactsKoinDI.isKoinInitialize()) ContactsKoinDI.initialize(applicationContext)
    }

    /**
     * The after-call library joins the app's Koin and learns the app's contact-detail activity, its
     * after-call tab fragments and the ad units it shows.
     */
    private fun setUpAfterCall() {
        ACKoin.initialize(applicationContext)
        // The configuration object is resolved from the library's own Koin, so ACKoin.initialize
        // has to run first. The activity and fragments are passed as class-name strings, so
        // renaming or moving MainActivity or either fragment changes what the library receives.
        ACKoin.getKoin().get<ACConfiguration>().initialize(
            applicationContext,
            navigationConfiguration = ACNavigationConfiguration(
                MainActivity::class.java.name,
                AfterCallHomeFragment::class.java.name,
                AfterCallMoreOptionsFragment::class.java.name
            ),
            adsConfiguration = ACAdsConfiguration(
                adMobBannerId = getString(R.string.app_ad_banner_id),
                adMobNativeId = getString(R.string.app_ad_call_log_history_native_id)
            )
        )
    }

    private fun setUpFirebase() {
        FirebaseApp.initializeApp(this)
        // Crash collection is switched on explicitly on every launch, whatever the default setting
        // is.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun setUpAds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = getProcessName()
            val packageName: String = packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // The consent and do-not-track values for the MBridge SDK are fixed literals here, not
        // read from any user setting.
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.setConsentStatus(this, 1)
        mBridgeSDK.setDoNotTrackStatus(false)

        BidMachine.setLoggingEnabled(true)
        BidMachine.initialize(
            this,
            getString(R.string.bidmachine_source_id)
        )
        // The coroutine runs on the IO dispatcher, so MobileAds and AppLovin initialization start
        // off the main thread. Their completion callbacks only log.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            MobileAds.initialize(this@ContactApp) {
                Log.i(getTagName(), "Ads initialize: MobileAds initialize finished")
            }

            val initConfig =
                AppLovinSdkInitializationConfiguration.builder(getString(R.string.applovin_sdk_key))
                    .setMediationProvider(AppLovinMediationProvider.MAX)
                    .build()
            AppLovinSdk.getInstance(this@ContactApp).initialize(initConfig) { config ->
                Log.d(
                    getTagName(),
                    "Ads initialize: AppLovinSdk mediation MAX initialize finished"
                )
            }
        }
    }

    private fun setAppTheme() {
        val getPreferencesUseCase: GetPreferencesUseCase by inject()
        // A missing preference is passed as an empty string, and a null result from themeBy falls
        // back to DEFAULT. The app therefore follows the system night mode unless LIGHT or DARK
        // was saved.
        val savedTheme = SelectTheme.themeBy(
            getPreferencesUseCase
                .selectedThemApp ?: ""
        ) ?: SelectTheme.DEFAULT
        // The mode is set in Application.onCreate, before any activity starts, so activities are
        // created with the saved mode already applied.
        when (savedTheme) {
            SelectTheme.LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }

            SelectTheme.DARK -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
            }

            SelectTheme.DEFAULT -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                )
            }

        }
    }

    private fun setUpTikTok() {
        // TikTok receives this app's package name as the app id and the TikTok app id from
        // resources, and automatic in-app purchase tracking is switched on.
        val config = TikTokBusinessSdk.TTConfig(applicationContext)
            .setAppId(this.packageName)
            .setTTAppId(/* ttAppId =*/getString(R.string.tiktok_app_id))
            .enableAutoIapTrack()
        // Tracking starts right after initialization, with no further condition checked here.
        TikTokBusinessSdk.initializeSdk(config)
        // start TikTok
        TikTokBusinessSdk.startTrack()
    }
}
