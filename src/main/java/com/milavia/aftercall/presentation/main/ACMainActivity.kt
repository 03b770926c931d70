/*
 * Runs the after-call screen. It reads an ACCallLog from an intent, fills a toolbar with contact,
 * call type and call action buttons, builds a tab strip whose selected tab widens while the others
 * shrink, and loads a banner or native ad before revealing the back button. Call data reaches
 * getIntentData in two ways: onCreate reaches it only through the permission-request callback, and
 * onNewIntent calls it directly. getIntentData then passes the log to
 * ACMainViewModel.fetchContact. Dependencies come lazily from ACKoin, so initializeKoin runs
 * before the first of them is touched. Stopping the screen clears ads and the duration timer, and
 * may bring the caller ID popup back while a call is still going.
 */
package com.milavia.aftercall.presentation.main

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.ads.ACAdsAdapter
import com.milavia.aftercall.commons.ads.ACAdsListener
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.commons.extensions.loadImage
import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import com.milavia.aftercall.commons.utils.CallHandler
import com.milavia.aftercall.commons.utils.CountUpTimer
import com.milavia.aftercall.commons.utils.getAppIcon
import com.milavia.aftercall.commons.utils.isDialerApp
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.databinding.AcActivityMainBinding
import com.milavia.aftercall.domain.models.ACCallApp
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.domain.models.ACCallLogType
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.callerId.CallerIdPopup
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.extensions.makeCallToDial
import com.milavia.aftercall.presentation.commons.models.TabType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A FragmentActivity, so ACMainTabsAdapter can page fragments in acViewPager. Several members are
 * internal, which makes them visible to other code in the module: the view model, logger, binding,
 * timer and showCloseButton.
 */
class ACMainActivity : FragmentActivity() {

    // View model
    internal val viewModel by viewModel<ACMainViewModel>()

    // Dependencies resolved from the library's own Koin instance
    internal val logger: ACLogger by lazy { ACKoin.getKoin().inject<ACLogger>().value }
    private val analytics: ACAnalytics by lazy { ACKoin.getKoin().inject<ACAnalytics>().value }
    private val adsManager: ACAdsAdapter by lazy { ACKoin.getKoin().inject<ACAdsAdapter>().value }
    private val callHandler: CallHandler by lazy { ACKoin.getKoin().inject<CallHandler>().value }
    private val callerIdPopup: CallerIdPopup by lazy { ACKoin.getKoin().inject<CallerIdPopup>().value }
    private val sessionConfiguration: ACSessionConfiguration by lazy {
        ACKoin.getKoin().inject<ACSessionConfiguration>().value
    }
    private val firebaseRemoteConfig: ACFirebaseRemoteConfig by lazy {
        ACKoin.getKoin().inject<ACFirebaseRemoteConfig>().value
    }
    private val permissionsManager: ACPermissionsManager by lazy {
        ACKoin.getKoin().inject<ACPermissionsManager>().value
    }
    private val getPreferencesUseCase: ACGetPreferencesUseCase by lazy {
        ACKoin.getKoin().inject<ACGetPreferencesUseCase>().value
    }

    // Required permissions for after call
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    // CountUpTimer
    internal var countUpTimer: CountUpTimer? = null

    // Binding
    internal lateinit var binding: AcActivityMainBinding

    // initial tab from intent
    private var initialTabType: TabType? = null

    // tabs Adapter
    private var currentTabIndex = 0
    /**
     * The tab currently drawn expanded. onTabSelected collapses it before widening the newly
     * selected tab.
     */
    private var lastSelectedTab: TabLayout.Tab? = null
    /**
     * Stays null until setUpTabAdapter first passes its checks. Once it is set, later calls skip
     * building the tabs entirely.
     */
    private var tabsAdapter: ACMainTabsAdapter? = null

    /**
     * Order matters here. The theme is applied before super.onCreate and inflation so the views
     * pick it up, and initializeKoin runs before logger, the first Koin-backed property used.
     * Intent data is not read in this method but in the permission callback that verifyPermissions
     * registers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Base_Theme_Library)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = AcActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Comes after setContentView because the listener attaches to binding.root.
        setInsets()
        initializeKoin()
        logger.logDebug(
            "start ACMainActivity from onCreate",
            this.getTagName()
        )

        // Send open analytics event
        sendOpenAnalytics()

        // Verify required permission
        verifyPermissions()

        // Load ads in AfterCall
        loadAds()

        // Bind observers
        bindObservers()

        // Bind listeners
        bindListeners()
    }

    /**
     * enableEdgeToEdge lets content draw behind the status and navigation bars, so the root is
     * padded by their top and bottom sizes. Returning windowInsets unconsumed lets child views
     * still receive them.
     */
    private fun setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = insets.top, bottom = insets.bottom)
            windowInsets
        }
    }

    /**
     * Runs when the activity already exists and a new call arrives. getIntent still returns the
     * launching intent because setIntent is not called, so the new intent is passed to
     * getIntentData explicitly. Permissions are not requested again, but ads are reloaded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initializeKoin()
        // set new incoming call data
        logger.logDebug(
            "start ACMainActivity from onNewIntent: $intent",
            this.getTagName()
        )

        // Get incoming call data
        getIntentData(intent = intent)

        // Load ads in AfterCall
        loadAds()
    }

    /**
     * Runs on backgrounding and also after each finish path. That means the popup check in
     * reopenCallerId follows accept, decline, back and contact navigation alike.
     */
    override fun onStop() {
        // hide native ad
        adsManager.clearAllNativeAds()

        // stop call duration timer
        countUpTimer?.let { timer ->
            timer.cancel()
            countUpTimer = null
        }
        // Clearing it lets the next getIntentData call read AC_PARAM_OPTION again, instead of
        // taking the clear-only branch.
        initialTabType = null
        reopenCallerId()
        super.onStop()
    }

    /**
     * Shows the caller ID popup again only while the call log has no endTime and the popup is
     * flagged as in call. Example: accept succeeds, so isInCall becomes true and the screen
     * finishes. onStop then reaches this method and, with endTime still null, the popup reappears.
     */
    private fun reopenCallerId() {
        if (viewModel.callLog?.endTime == null) {
            if (callerIdPopup.isInCall) {
                callerIdPopup.show(callLog = viewModel.callLog)
            }
        }
    }

    /**
     * Each observer gets its own coroutine. repeatOnLifecycle starts the block at STARTED and
     * cancels it on stop. Calls placed in one block would run one after another, so a call that
     * keeps suspending would hold back the ones after it.
     */
    private fun bindObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeContactName()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeCallLogInfo()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeContactType()
            }
        }
    }

    private fun bindListeners() {
        binding.acToolbarHeader.acBtnToolbarBack.setOnClickListener {
            logger.logDebug(
                "AfterCall on back pressed acBtnToolbarBack",
                binding.getTagName()
            )
            onFinishPressed()
        }

        // Does nothing when the view model has no call log or the log has no phone number.
        binding.acToolbarContactCall.acBtnCallLogCallAction.setOnClickListener {
            logger.logDebug(
                "AfterCall on call to phoneNumber pressed: ${viewModel.callLog?.phoneNumber}",
                binding.getTagName()
            )
            viewModel.callLog?.phoneNumber?.let { phone ->
                onMakeACallPressed(phoneNumber = phone)
            }
        }

        // The contact id is null when no contact was found. navigateToContactDetail forwards
        // whatever it receives, nulls included.
        binding.acToolbarContactCall.acClContactInfo.setOnClickListener {
            navigateToContactDetail(
                contactId = viewModel.contact.value.first?.contactIdSimple,
                phoneNumber = viewModel.callLog?.phoneNumber
            )
        }

        // isInCall is set only when acceptCall reports success, but the screen finishes either
        // way. The onStop that follows reads the flag in reopenCallerId.
        binding.acToolbarContactCall.acAcceptCall.setOnClickListener {
            if (callHandler.acceptCall()) {
                callerIdPopup.isInCall = true
            }
            onFinishPressed()
        }

        // A successful decline clears isInCall so the popup is not reopened on stop. A failed
        // decline leaves the flag as it was before finishing.
        binding.acToolbarContactCall.acDeclineCall.setOnClickListener {
            if (callHandler.declineCall()) {
                callerIdPopup.isInCall = false
            }
            onFinishPressed()
        }
    }

    /**
     * Reads the call log and the requested tab from an intent. Any exception in either step is
     * caught and logged, so a bad extra leaves the toolbar partly filled rather than ending the
     * activity.
     */
    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            try {
                // If AC_EXTRA_CALL_LOG is absent or not an ACCallLog, the chain yields null and
                // only an error is logged. Otherwise the call buttons, call type style and
                // duration are set up before the contact fetch starts.
                intent.getSerializableExtra("AC_EXTRA_CALL_LOG")
                    .let { it as? ACCallLog }?.let { callLog ->
                        logger.logDebug(
                            "getIntent data from call: $callLog",
                            intent.getTagName()
                        )
                        setUpCanCall(callLog = callLog)
                        setUpCallInfoStyle(callType = callLog.callType)
                        setUpCallDuration(callLog = callLog)
                        viewModel.fetchContact(context = this@ACMainActivity, callLog = callLog)
                    } ?: logger.logError(
                    "getIntent data error get PARAM_CALL_LOG as ACCallLog",
                    intent.getTagName()
                )

                // A non-null value here means an option was already taken from an earlier intent
                // with no onStop in between. This call then only clears it and ignores the new
                // option, so the call after it reads options again.
                if (initialTabType != null) {
                    initialTabType = null
                } else {
                    intent.getSerializableExtra("AC_PARAM_OPTION").let { it as? TabType }?.let { type ->
                        initialTabType = type
                        binding.acTabLayout.acTabLayout.selectTab(
                            binding.acTabLayout.acTabLayout.getTabAt(
                                initialTabType!!.position
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                logger.logError(
                    "getIntent data error: ${e.printStackTrace()}",
                    intent.getTagName()
                )
            }
        } else {
            logger.logDebug("getIntent data from call null", this.getTagName())
        }
    }

    /**
     * Starts the library's Koin with the application context when it is not running yet. ACLogger
     * is called statically here, since the logger property itself resolves through Koin. Failures
     * are logged and not rethrown.
     */
    private fun initializeKoin() {
        try {
            if (!ACKoin.isKoinInitialize()) {
                ACLogger.logInfo(
                    "ACMainActivity onCreate initialize Koin for after call library is not initialize",
                    this.getTagName()
                )
                ACKoin.initialize(context = applicationContext)
            }
        } catch (e: Exception) {
            ACLogger.logError(
                "ACMainActivity onCreate initialize Koin error for after call library is not initialize: ${e.printStackTrace()}",
                this.getTagName()
            )
        }
    }

    /**
     * Picks one ad path from the session's adsConfiguration. A banner is used when adMobBannerId
     * is set, with any native id loaded alongside it without being shown. Otherwise a native ad is
     * loaded and shown, and otherwise no ad. The ad area is hidden when ads are disabled, the
     * configuration is absent or no id is set.
     */
    private fun loadAds() {
        // Schedules the back button for 10000 ms before any check, so it appears even when ads are
        // off or no ad listener fires. Ad callbacks may schedule it sooner.
        showCloseButton(delayTime = 10000)
        val adsConfiguration = sessionConfiguration.adsConfiguration
        if (adsConfiguration != null) {
            if (!adsConfiguration.areAdsEnabled) {
                binding.acBannerAfterCall.acAdAfterCallLayout.isVisible = false
                logger.logInfo(
                    "ads configuration ads disabled in AfterCall areAdsEnabled",
                    this.getTagName()
                )
                return
            }
            var isAdShown = false
            if (!adsConfiguration.adMobBannerId.isNullOrBlank()) {
                showAdShimmer()
                setUpAdBanner(adsConfiguration.adMobBannerId)
                // Only null skips this call; a blank native id is still passed. loadAndShow is
                // false here, while the banner is requested for the same acAdLayout.
                adsConfiguration.adMobNativeId?.let { adMobNativeId ->
                    setUpAdNative(adMobNativeId, false)
                }
                isAdShown = true
            } else if (!adsConfiguration.adMobNativeId.isNullOrBlank()) {
                showAdShimmer()
                setUpAdNative(adsConfiguration.adMobNativeId, true)
                isAdShown = true
            } else {
                logger.logInfo(
                    "empty adsConfiguration for adMobBannerId or adMobNativeId in AfterCall",
                    this.getTagName()
                )
            }
            // isAdShown means a load was started, not that one finished. The listeners hide the
            // area again when loading fails.
            binding.acBannerAfterCall.acAdAfterCallLayout.isVisible = isAdShown
        } else {
            binding.acBannerAfterCall.acAdAfterCallLayout.isVisible = false
            logger.logInfo(
                "empty adsConfiguration data in AfterCall",
                this.getTagName()
            )
        }
    }

    private fun sendOpenAnalytics() {
        analytics.sendOpenAnalyticsEvents()
    }

    /**
     * The callback ignores the grant results and reads the activity's launching intent. Call data
     * is therefore shown whether or not permissions were granted, but only once the launcher
     * returns a result.
     */
    private fun verifyPermissions() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _ ->
            getIntentData(intent = intent)
        }
        permissionsManager.requestRequiredPermissions(
            requestPermissionLauncher = requestPermissionLauncher
        )
    }

    /**
     * Builds the tab strip at most once. It proceeds when there is a contact or a phone number, or
     * when READ_CALL_LOG is not granted. Example: no contact, no number and the permission granted
     * skips everything. tabsAdapter then stays null, so a later call can try again.
     */
    fun setUpTabAdapter(contact: ACContact?, callApp: ACCallApp?, phoneNumber: String?) {
        if (contact != null || phoneNumber != null || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALL_LOG
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // isVOIPEnabled returns false, so this check passes whatever callApp is.
            if (callApp != null || isVOIPEnabled().not()) {
                if (tabsAdapter == null) {
                    // contactId and phoneNumber are fixed into the adapter here. Later calls,
                    // including ones after onNewIntent, keep this adapter and its values.
                    tabsAdapter = ACMainTabsAdapter(
                        fragmentActivity = this@ACMainActivity,
                        contactId = contact?.contactIdSimple,
                        phoneNumber = phoneNumber
                    )
                    binding.acTabLayout.acViewPager.adapter = tabsAdapter
                    // attach creates one tab per adapter page. The empty configure lambda leaves
                    // the tabs bare, and the loop below gives each one a custom view.
                    TabLayoutMediator(
                        binding.acTabLayout.acTabLayout,
                        binding.acTabLayout.acViewPager
                    ) { _, _ -> }.attach()

                    // Widths derive from the system screen width less 13sdp of padding on each
                    // side. Example with 1080 px, 39 px per 13sdp, 9 px per 3sdp and four TabType
                    // entries: adjusted is 1002, tabWidth is 1002/5 = 200, collapsed is 200−18 =
                    // 182, and expanded is 1002−3·182 = 456. One open tab plus three closed ones
                    // then fill 1002.
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    val paddingTotal = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp) * 2
                    val adjustedWidth = screenWidth - paddingTotal
                    // Dividing by the entry count plus one leaves the selected tab roughly two
                    // shares of the width.
                    val tabWidth = adjustedWidth / (TabType.entries.size + 1)
                    val margin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp)
                    val collapsedWidth = tabWidth - (margin * 2)
                    // The factor 3 counts three collapsed tabs beside the expanded one, whatever
                    // the actual tab count is.
                    val expandedWidth = adjustedWidth - (collapsedWidth * 3)

                    // Each tab starts collapsed, showing its icon only with the text hidden.
                    // Position picks the icon and label, and any index outside the listed TabType
                    // positions falls back to the call summary ones.
                    for (i in 0 until binding.acTabLayout.acTabLayout.tabCount) {
                        val tab = binding.acTabLayout.acTabLayout.getTabAt(i)
                        // Inflated without a parent, so the layout params, with margins on every
                        // side, are set explicitly below.
                        val tabView = LayoutInflater.from(this).inflate(R.layout.ac_item_tab, null)
                        (tabView as LinearLayout).apply {
                            val tabIcon = findViewById<ImageView>(R.id.tabIcon)
                            val tabText = findViewById<TextView>(R.id.tabText)
                            val iconResId = when (i) {
                                TabType.HOME.position -> R.drawable.ac_ic_call_summary
                                TabType.MESSAGE.position -> R.drawable.ac_ic_messages
                                TabType.REMINDERS.position -> R.drawable.ac_ic_reminder
                                TabType.MORE_OPTIONS.position -> R.drawable.ac_ic_other
                                else -> R.drawable.ac_ic_call_summary
                            }
                            tabIcon?.setImageResource(iconResId)
                            setBackgroundResource(R.drawable.ac_tab_unselect)
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                setMargins(margin, margin, margin, margin)
                            }
                            tabText?.text = when (i) {
                                TabType.HOME.position -> getString(R.string.ac_tab_call_summary)
                                TabType.MESSAGE.position -> getString(R.string.ac_tab_messages)
                                TabType.REMINDERS.position -> getString(R.string.ac_tab_reminder)
                                TabType.MORE_OPTIONS.position -> getString(R.string.ac_tab_other)
                                else -> getString(R.string.ac_tab_call_summary)
                            }
                            tabText?.visibility = View.GONE
                        }
                        // The tab's own view, not the custom view, gets collapsedWidth.
                        // animateTabWidth later resizes that same view.
                        tab?.customView = tabView
                        tab?.view?.layoutParams = LinearLayout.LayoutParams(
                            collapsedWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    // Tab 0 is drawn expanded and selected by hand, with its dedicated selected
                    // icon. This is needed because the listener is added only afterwards, while
                    // TabLayout already treats the first tab as selected.
                    val firstTab = binding.acTabLayout.acTabLayout.getTabAt(0)
                    firstTab?.let {
                        it.customView?.apply {
                            val tabText = findViewById<TextView>(R.id.tabText)
                            val tabIcon = findViewById<ImageView>(R.id.tabIcon)
                            tabText?.text = getString(R.string.ac_tab_call_summary)
                            tabText?.visibility = View.VISIBLE
                            setBackgroundResource(R.drawable.ac_tab_selected)
                            tabIcon?.setImageResource(R.drawable.ac_ic_call_summary_selected)
                        }
                        it.view?.let { tabView ->
                            animateTabWidth(tabView, expandedWidth)
                        }
                        lastSelectedTab = it
                    }

                    // Keeps exactly one tab expanded. Selecting a tab collapses lastSelectedTab
                    // and widens the new one, while unselecting resets the text, tint and
                    // background.
                    binding.acTabLayout.acTabLayout.addOnTabSelectedListener(object :
                        TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // Skipped on the first selection and when the same tab comes through
                            // again, so the expanded tab is not shrunk and then regrown.
                            if (lastSelectedTab != null && lastSelectedTab != tab) {
                                lastSelectedTab?.let {
                                    it.customView?.apply {
                                        val tabText = findViewById<TextView>(R.id.tabText)
                                        tabText?.visibility = View.GONE
                                    }
                                    it.view?.let { tabView ->
                                        animateTabWidth(tabView, collapsedWidth)
                                    }
                                }
                            }
                            tab.customView?.apply {
                                val tabText = findViewById<TextView>(R.id.tabText)
                                val tabIcon = findViewById<ImageView>(R.id.tabIcon)
                                tabText?.visibility = View.VISIBLE
                                // The white tint shows the icon on the selected background.
                                // onTabUnselected switches it back to the hint color.
                                tabIcon?.let { icon ->
                                    ImageViewCompat.setImageTintList(
                                        icon, ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                this@ACMainActivity, R.color.ac_text_white
                                            )
                                        )
                                    )
                                }
                                setBackgroundResource(R.drawable.ac_tab_selected)
                            }
                            animateTabWidth(tab.view, expandedWidth)
                            // Recorded after animating, so the next selection knows which tab to
                            // collapse.
                            lastSelectedTab = tab
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            tab.customView?.apply {
                                val tabText = findViewById<TextView>(R.id.tabText)
                                val tabIcon = findViewById<ImageView>(R.id.tabIcon)
                                tabText?.visibility = View.GONE
                                tabIcon?.let { icon ->
                                    ImageViewCompat.setImageTintList(
                                        icon, ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                this@ACMainActivity, R.color.ac_text_hint_color
                                            )
                                        )
                                    )
                                }
                                setBackgroundResource(R.drawable.ac_tab_unselect)
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })
                    // The tab the intent asked for (AC_PARAM_OPTION), which getIntentData could not
                    // select while the tabs did not exist yet; tab 0 is already selected, so
                    // selecting it again reaches onTabReselected, which does nothing.
                    binding.acTabLayout.acTabLayout.getTabAt(initialTabType?.position ?: 0)?.select()
                }
            }
        }
    }

    /**
     * Animates from the view's current measured width to targetWidth over 200 ms, writing each
     * frame into layoutParams.width and requesting layout. A view not yet laid out has width 0, so
     * it grows from zero.
     */
    private fun animateTabWidth(view: View, targetWidth: Int) {
        val widthAnimator = ValueAnimator.ofInt(view.width, targetWidth)
        widthAnimator.duration = 200
        widthAnimator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.width = animation.animatedValue as Int
            view.layoutParams = layoutParams
            view.requestLayout()
        }
        widthAnimator.start()
    }

    /**
     * Hides all three icon views, then shows one, chosen in this order: the contact photo; the
     * calling app's icon when there is no contact; the uppercase first letter of the name on the
     * contact color; otherwise the generic icon, tinted with the contact color when one exists.
     */
    fun setUpContactIcon(contact: ACContact?, voipCallApp: ACCallApp?) {
        binding.acToolbarContactCall.acLayoutContactIcon.apply {
            acImgContactImage.isVisible = false
            acImgContactIcon.isVisible = false
            acTvContactLetter.isVisible = false

            when {
                contact?.contactPhotoUri?.isNotBlank() == true -> {
                    acImgContactImage.loadImage(image = contact?.contactPhotoUri)
                    acImgContactImage.isVisible = true
                }
                // The check reads voipCallApp.packageName, while the icon itself is looked up by
                // the view model callLog's voipAppPackageName.
                contact == null && voipCallApp?.packageName?.isNotBlank() == true -> {
                    acImgContactImage.loadImage(
                        drawable = getAppIcon(
                            context = this@ACMainActivity,
                            packageName = viewModel.callLog?.voipAppPackageName!!
                        )
                    )
                    acImgContactImage.isVisible = true
                }
                contact?.contactFullName?.isNotBlank() == true -> {
                    // Example: a full name of "zed" shows "Z".
                    acTvContactLetter.text =
                        contact?.contactFullName?.first()?.toString()?.uppercase()
                    contact?.color?.let {
                        val colorList = ColorStateList.valueOf(it)
                        acTvContactLetter.backgroundTintList = colorList
                    }
                    acTvContactLetter.isVisible = true
                }
                else -> {
                    contact?.color?.let {
                        val colorList = ColorStateList.valueOf(it)
                        acImgContactIcon.backgroundTintList = colorList
                    }
                    acImgContactIcon.isVisible = true
                }
            }
        }
    }

    fun setUpContactName(contactName: String?) {
        binding.acToolbarContactCall.acTvCallLogContactName.text = contactName
        logger.logDebug(
            "setUpContactName contactName: $contactName",
            this.getTagName()
        )
    }

    /**
     * With a contact, the label is the phone number type's title, or the private number text when
     * the ACPhoneNumber or its type is null. Without a contact, the label is the calling app's
     * name, or the unknown text.
     */
    fun setupContactType(data: Triple<ACContact?, ACCallApp?, ACPhoneNumber?>) {
        when {
            data.first != null -> data.third?.type?.let { type ->
                binding.acToolbarContactCall.acTvCallPhoneLable.text = getString(
                    type.phoneNumberTypeTitleResource
                )
            } ?: run {
                binding.acToolbarContactCall.acTvCallPhoneLable.text =
                    getString(R.string.ac_private_number)
            }

            else -> {
                binding.acToolbarContactCall.acTvCallPhoneLable.text =
                    data.second?.appName ?: getString(R.string.ac_unknown)
            }
        }
    }

    /**
     * Call-back needs a non-blank number and a finished call. Accept and decline need an
     * unfinished call plus a number, a dialer package or VoIP being off. Since isVOIPEnabled
     * returns false, accept and decline show exactly when endTime is null. Example: a log with
     * endTime and a number shows only call-back, and a log without endTime shows accept and
     * decline.
     */
    private fun setUpCanCall(callLog: ACCallLog?) {
        binding.acToolbarContactCall.acBtnCallLogCallAction.isVisible =
            callLog?.phoneNumber?.isNotBlank() == true && callLog?.endTime != null
        binding.acToolbarContactCall.acAcceptCall.isVisible =
            (callLog?.phoneNumber?.isNotBlank() == true || isDialerApp(
                context = this,
                packageName = callLog?.voipAppPackageName
            ) || !isVOIPEnabled()) && callLog?.endTime == null
        binding.acToolbarContactCall.acDeclineCall.isVisible =
            (callLog?.phoneNumber?.isNotBlank() == true || isDialerApp(
                context = this,
                packageName = callLog?.voipAppPackageName
            ) || !isVOIPEnabled()) && callLog?.endTime == null
    }

    fun setUpCallInfo(callLogInfo: String?) {
        binding.acToolbarContactCall.acTvCallLogInfo.text = callLogInfo
        logger.logDebug(
            "setUpCallLogType callLogInfo: $callLogInfo",
            this.getTagName()
        )
    }

    /**
     * The call type alone supplies the styling: one color for both the info text and the icon
     * filter, plus the icon and its background.
     */
    private fun setUpCallInfoStyle(callType: ACCallLogType) {
        binding.acToolbarContactCall.apply {
            acTvCallLogInfo.setTextColor(
                root.context.getColor(
                    callType.colorResource
                )
            )
            acImgCallLogCallType.setImageResource(callType.iconResource)
            acImgCallLogCallType.setColorFilter(
                root.context.getColor(
                    callType.colorResource
                )
            )
            acImgCallLogCallType.setBackgroundResource(
                callType.backgroundResource
            )
        }
    }

    /**
     * Runs on the main dispatcher in lifecycleScope, so the work is cancelled when the activity is
     * destroyed. It delegates to the two-argument setUpCallDuration, passing the coroutine scope
     * along.
     */
    private fun setUpCallDuration(callLog: ACCallLog) {
        lifecycleScope.launch(Dispatchers.Main) {
            setUpCallDuration(callLog, this)
        }
    }

    /**
     * On success, the back button is scheduled for 5000 ms later. On failure, a non-blank native
     * id switches to a native ad that is loaded and shown in the same container. A blank or
     * missing id hides the ad area and schedules the back button for 5000 ms.
     */
    private fun setUpAdBanner(adMobBannerId: String) {
        adsManager.loadAdBanner(
            adContainerView = binding.acBannerAfterCall.acAdLayout,
            bannerAdId = adMobBannerId,
            listener = object : ACAdsListener {
                override fun onAdsLoadCompleted() {
                    super.onAdsLoadCompleted()
                    showCloseButton()
                    logger.logInfo(
                        "load banner ad in AfterCall completed",
                        this.getTagName()
                    )
                }

                override fun onAdsLoadFailed() {
                    super.onAdsLoadFailed()
                    // Read again from the session at failure time rather than captured when the
                    // banner was requested.
                    val adMobNativeId = sessionConfiguration.adsConfiguration?.adMobNativeId
                    if (adMobNativeId != null) {
                        if (adMobNativeId.isNotBlank()) {
                            setUpAdNative(adMobNativeId = adMobNativeId, isLoadAndShow = true)
                            return
                        }
                        binding.acBannerAfterCall.acAdAfterCallLayout.isVisible = false
                        showCloseButton()
                        logger.logInfo(
                            "empty adsConfiguration adMobNativeId in AfterCall",
                            this.getTagName()
                        )
                        return
                    }
                    binding.acBannerAfterCall.acAdAfterCallLayout.isVisible = false
                    showCloseButton()
                    logger.logInfo(
                        "empty adsConfiguration data in AfterCall",
                        this.getTagName()
                    )
                }
            }
        )
    }

    /**
     * Either outcome makes the back button available at once. Failure also hides the whole ad
     * area, whichever isLoadAndShow value was used.
     */
    private fun setUpAdNative(adMobNativeId: String, isLoadAndShow: Boolean) {
        adsManager.loadAdNative(
            context = this@ACMainActivity,
            nativeAdId = adMobNativeId,
            loadAndShow = isLoadAndShow,
            adLayoutResource = R.layout.ac_ad_native,
            adContainerView = binding.acBannerAfterCall.acAdLayout,
            listener = object : ACAdsListener {

                override fun onAdsLoadCompleted() {
                    super.onAdsLoadCompleted()
                    showCloseButton(delayTime = 0L)
                    logger.logInfo(
                        "load native ad${if (isLoadAndShow) " and show" else ""} in AfterCall completed",
                        this.getTagName()
                    )
                }

                override fun onAdsLoadFailed() {
                    super.onAdsLoadFailed()
                    binding.acBannerAfterCall.acAdAfterCallLayout.isVisible = false
                    showCloseButton(delayTime = 0L)
                    logger.logInfo(
                        "failed to load native ad${if (isLoadAndShow) " and show" else ""} in AfterCall",
                        this.getTagName()
                    )
                }
            }
        )
    }

    /**
     * Hides the loading animation immediately, then posts the back button's reveal after delayTime
     * ms on the calling thread's Looper. If that thread has no Looper, nothing is posted. No
     * earlier post is ever removed, so the earliest scheduled reveal decides when the button
     * appears.
     */
    internal fun showCloseButton(delayTime: Long = 5000) {
        hideAdShimmer()
        Looper.myLooper()?.let { looper ->
            Handler(looper).postDelayed({
                binding.acToolbarHeader.acBtnToolbarBack.isVisible = true
                binding.acToolbarHeader.acBtnToolbarBack.isEnabled = true
            }, delayTime)
        }
    }

    private fun showAdShimmer() {
        binding.acBannerAfterCall.acImgLottieAdsLoading.isVisible = true
    }

    private fun hideAdShimmer() {
        binding.acBannerAfterCall.acImgLottieAdsLoading.isVisible = false
    }

    private fun onMakeACallPressed(phoneNumber: String) {
        logger.logDebug(
            "Action makeACall to contact pressed",
            this.getTagName()
        )
        makeCallToDial(phoneNumber)
    }

    /**
     * Takes one of two routes depending on isLaunchedFromBackground. When true, it starts the host
     * app's contact detail activity by class name in a fresh task and finishes. When false, it
     * sends a local broadcast with the same action and extras, then finishes and removes the task.
     * Exceptions are logged and the screen stays open.
     */
    private fun navigateToContactDetail(contactId: Int?, phoneNumber: String?) {
        try {
            logger.logDebug(
                """
                    navigate to ContactDetail session configuration:
                    $sessionConfiguration
                """.trimIndent(),
                this.getTagName()
            )
            logger.logDebug(
                """
                    navigate to ContactDetail data {
                        contact: $contactId,
                        phoneNumber: $phoneNumber
                    }
                """.trimIndent(),
                this.getTagName()
            )
            if (sessionConfiguration.isLaunchedFromBackground) {
                // start Contact detail from AfterCall
                // use activity from ACNavigationConfiguration.applicationContactDetailActivityName
                try {
                    sessionConfiguration.navigationConfiguration
                        ?.applicationContactDetailActivityName?.let { activityName ->
                            val contactDetailActivity = Class.forName(activityName)
                            val intent = Intent(
                                this@ACMainActivity,
                                contactDetailActivity
                            ).apply {
                                action = "com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT"
                                // CLEAR_TASK with NEW_TASK makes the contact detail activity the
                                // root of a new task, clearing whatever that task held.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra("AC_EXTRA_CONTACT_ID", contactId)
                                putExtra("AC_EXTRA_PHONE_NUMBER", phoneNumber)
                            }
                            logger.logInfo(
                                """
                                        navigate to ContactDetail startActivity {
                                            activity: ${sessionConfiguration.navigationConfiguration?.applicationContactDetailActivityName},
                                            intent = $intent
                                        }
                                    """.trimIndent(),
                                contactDetailActivity.getTagName()
                            )
                            startActivity(intent)
                            finish()
                            logger.logDebug(
                                "after call library onFinishPressed back to application",
                                this.getTagName()
                            )
                        }
                        ?: logger.logDebug(
                            "navigate to ContactDetail applicationContactDetailActivityName empty",
                            this.getTagName()
                        )
                } catch (e: ClassNotFoundException) {
                    logger.logError(
                        "navigate to ContactDetail start activity error: ${e.printStackTrace()}",
                        this.getTagName()
                    )
                }
            } else {
                Intent().apply {
                    action = "com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT"
                    putExtra("AC_EXTRA_CONTACT_ID", contactId)
                    putExtra("AC_EXTRA_PHONE_NUMBER", phoneNumber)
                }.also { intent ->
                    logger.logInfo(
                        """
                            navigate to ContactDetail LocalBroadcastManager {
                                broadcastAction: com.milavia.aftercall.AFTER_CALL_ACTION_CONTACT_DETAIL_INTENT,
                                intent = $intent
                            }
                        """.trimIndent(),
                        this.getTagName()
                    )
                    // LocalBroadcastManager delivers only within this process, so a receiver
                    // registered in the same app for this action must handle the navigation.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    onFinishPressed()
                }
            }
        } catch (e: Exception) {
            logger.logError(
                "navigate to ContactDetail error: ${e.printStackTrace()}",
                this.getTagName()
            )
        }
    }

    private fun onFinishPressed() {
        // finishAndRemoveTask also drops the task from recents. The onStop it leads to runs
        // reopenCallerId, which may show the popup again.
        finishAndRemoveTask()
        logger.logDebug(
            "after call library onFinishPressed back to application",
            this.getTagName()
        )
    }

    /**
     * Fixed at false, so the checks in setUpTabAdapter and setUpCanCall treat VoIP as off.
     */
    private fun isVOIPEnabled() = false
}
