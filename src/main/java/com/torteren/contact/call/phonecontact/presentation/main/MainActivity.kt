/*
 * Hosts the navigation graph, opens the contact detail screen for contact-viewing intents, and
 * shows an open-app ad when the whole process comes back from the background. The activity
 * observes the process lifecycle: its process-level onStop marks that the app went to the
 * background, and the next process-level onStart loads the ad if onboarding is done. Registered
 * application callbacks track the latest activity, and the ad is shown only while that activity is
 * this one. Both the launch intent and later intents go through handleIntent, which turns them
 * into a contact id for navigation.
 */
package com.torteren.contact.call.phonecontact.presentation.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.app.receivers.AfterCallReceiver
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsAdapter
import com.torteren.contact.call.phonecontact.commons.ads.ContactsAdsListener
import com.torteren.contact.call.phonecontact.databinding.ActivityMainBinding
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.contactDetail.ContactDetailFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

class MainActivity : AppCompatActivity(),
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    private lateinit var navController: NavController
    /**
     * Set by the process-level onStop and cleared by onStart. Because it starts false, the ad
     * shows only on a return from the background, never on a cold start.
     */
    private var enterFromBackground = false
    private lateinit var binding: ActivityMainBinding
    /**
     * Holds the most recent activity of the whole application, as reported by the registered
     * callbacks. It is set on create, start, resume and pause, and cleared when any activity is
     * destroyed.
     */
    private var currentActivity: Activity? = null
    private val adsConfiguration: ContactAdsConfiguration by inject()
    private val contactsAdsAdapter: ContactsAdsAdapter by inject()
    private val mainViewModel: MainViewModel by inject()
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


    companion object {
        /**
         * Shared across instances. It is set true in onResume and reset to false when any activity
         * in the application is destroyed, not when this one pauses.
         */
        var isActivityVisible: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installs the Koin fragment factory before super.onCreate, because fragments restored
        // during super.onCreate are built through that factory.
        setupKoinFragmentFactory()
        val appearanceMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkMode = appearanceMode == Configuration.UI_MODE_NIGHT_YES
        // Lays content behind a transparent status bar. In light mode the light-status-bar flag
        // turns the status bar icons dark so they stay visible.
        window.apply {
            val flags = View.SYSTEM_UI_FLAG_VISIBLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility =
                flags or if (isDarkMode) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }
        super<AppCompatActivity>.onCreate(savedInstanceState)
        // The process lifecycle reports onStart and onStop for the app as a whole rather than for
        // this activity, so moving between the app's own activities does not count as leaving it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        // A recreated activity keeps its intent, which was already handled.
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // If onboarding is not finished, the flag stays set and the check runs again at the next
        // return to the foreground.
        if (enterFromBackground && mainViewModel.isOnboardingDone()) {
            enterFromBackground = false
            owner.lifecycleScope.launch(Dispatchers.Main) {
                showOnOpenAppAd()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        enterFromBackground = true
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onResume() {
        super<AppCompatActivity>.onResume()
        isActivityVisible = true
        Log.d(getTagName(), "onResume is intent action received: ${intent.action}")
    }

    override fun onDestroy() {
        // Removing both hooks stops the process owner and the application from keeping references
        // to this destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        application.unregisterActivityLifecycleCallbacks(this)
        super<AppCompatActivity>.onDestroy()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        isActivityVisible = false
        currentActivity = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(getTagName(), "onNewIntent is intent action received: ${intent.action}")
        // An intent delivered to the already running activity is routed the same way as the launch
        // intent.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        // A contact URI comes without an explicit type; the provider tells it.
        val mimeType = intent.resolveType(this)
        val data = intent.data
        val contactId = extractContactIdFromUri(data)
        Log.d(getTagName(), "handleIntent Intent action $action type: $mimeType data: $data contactId: $contactId")
        val contactIdToOpen = when {
            action == Intent.ACTION_VIEW && mimeType != null -> {
                when (mimeType) {
                    "vnd.android.cursor.item/person",
                    "vnd.android.cursor.item/contact",
                    "vnd.android.cursor.item/raw_contact",
                    "vnd.android.cursor.dir/person",
                    "vnd.android.cursor.item/group",
                    "vnd.android.cursor.dir/contact" -> {
                        extractContactIdFromUri(data)
                    }

                    else -> null
                }
            }


            // Quick contact intents
            action == "com.android.contacts.action.QUICK_CONTACT" || action == "android.provider.action.QUICK_CONTACT" -> {
                if(mimeType == "vnd.android.cursor.item/contact" || mimeType == "vnd.android.cursor.item/person"){
                    extractContactIdFromUri(data)
                } else null
            }

            // Contact detail asked for by the after-call screen
            action == AfterCallReceiver.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT ->
                intent.getIntExtra("AC_EXTRA_CONTACT_ID", -1).toString()

            else -> null
        }
        // The id is passed as an Int, so an empty or non-numeric segment becomes -1. The phone
        // number falls back to an empty string when its extra is absent.
        contactIdToOpen?.let {
            navController.navigate(
                R.id.go_to_contact_detail,
                ContactDetailFragmentArgs(intent.getStringExtra("AC_EXTRA_PHONE_NUMBER").orEmpty(), it.toIntOrNull() ?: -1).toBundle()
            )

        }



    }



    /**
     * Returns the URI's last path segment, or an empty string when the URI is null or has no
     * segments. The result is not checked to be numeric.
     */
    private fun extractContactIdFromUri(uri: Uri?): String {
        return uri?.lastPathSegment ?: ""
    }


    private fun showOnOpenAppAd() {
        currentActivity?.let {
            // The ad is attempted only when this activity is the latest one reported by the
            // lifecycle callbacks.
            if (it is MainActivity) {
                // Captured by both the timer coroutine and the load listener. Once the timer has
                // set it, a later load completion shows nothing.
                var leaveLoadingScreen = false
                // Skip showing the ad if it loads after five seconds
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(5000)
                    leaveLoadingScreen = true
                }
                // A fresh ad is requested on each return, and it is shown from the listener only
                // if it arrives within the five-second window.
                contactsAdsAdapter.loadOpenAppAd(adsConfiguration.adOpenAppId,
                    object : ContactsAdsListener {
                        override fun onAdsLoadCompleted() {
                            super.onAdsLoadCompleted()
                            if (leaveLoadingScreen) return
                            contactsAdsAdapter.showOpenAppAdIfAvailable(
                                adsConfiguration.adOpenAppId,
                                this@MainActivity
                            )
                        }
                    })
            }
        }
    }
}
