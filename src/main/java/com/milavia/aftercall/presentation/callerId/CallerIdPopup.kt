/*
 * Shows a floating caller-ID overlay above other apps during a call, built on a MotionLayout that
 * animates between expanded and collapsed states. show() inflates the layout, sizes and places the
 * window and adds it through WindowManager. updateCallDetail and updateCallApp merge incoming call
 * data into currentCallLog, then start coroutines that look up the contact, the last call-log
 * entry and the accept/decline buttons. Those coroutines run on an IO-backed scope and switch to
 * the main dispatcher before touching views. The transition callbacks keep the window width in
 * step with the animation, and close() records the final call type, clears state and removes the
 * view.
 */
package com.milavia.aftercall.presentation.callerId

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.ads.ACAdsAdapter
import com.milavia.aftercall.commons.analytics.ACAnalytics
import com.milavia.aftercall.commons.calllog.ACCallLogUtils
import com.milavia.aftercall.commons.calllog.ACSimpleCallLog
import com.milavia.aftercall.commons.calllog.CallLogUtils
import com.milavia.aftercall.commons.extensions.formatNumberToNational
import com.milavia.aftercall.commons.extensions.loadImage
import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import com.milavia.aftercall.commons.utils.CallHandler
import com.milavia.aftercall.commons.utils.CountUpTimer
import com.milavia.aftercall.commons.utils.isDialerApp
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.databinding.AcActivityCallIdentifierBinding
import com.milavia.aftercall.domain.models.ACCallApp
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.domain.models.ACCallLogType
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.domain.useCases.ACGetAccountsUseCase
import com.milavia.aftercall.domain.useCases.ACGetContactsUseCase
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import com.milavia.aftercall.presentation.commons.models.TabType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds at most one attached overlay view at a time, tracked by isShowing, and receives its own
 * MotionLayout transition callbacks so it can resize the window.
 */
internal class CallerIdPopup(internal val context: Context) : KoinComponent, MotionLayout.TransitionListener {

    /**
     * Each of these lookups resolves from the ACKoin container on first access rather than at
     * construction, so it happens after init has tried to start Koin.
     */
    internal val logger: ACLogger by lazy {
        ACKoin.getKoin().inject<ACLogger>().value
    }
    private val analytics: ACAnalytics by lazy {
        ACKoin.getKoin().inject<ACAnalytics>().value
    }
    private val adsManager: ACAdsAdapter by lazy {
        ACKoin.getKoin().inject<ACAdsAdapter>().value
    }
    private val callHandler: CallHandler by lazy {
        ACKoin.getKoin().inject<CallHandler>().value
    }
    private val sessionConfiguration: ACSessionConfiguration by lazy {
        ACKoin.getKoin().inject<ACSessionConfiguration>().value
    }
    private val firebaseRemoteConfig: ACFirebaseRemoteConfig by lazy {
        ACKoin.getKoin().inject<ACFirebaseRemoteConfig>().value
    }
    private val permissionsManager: ACPermissionsManager by lazy {
        ACKoin.getKoin().inject<ACPermissionsManager>().value
    }
    /**
     * Unlike the neighbouring fields, these use KoinComponent's own inject delegate instead of
     * going through ACKoin.getKoin().
     */
    private val phoneNumberUtil by inject<PhoneNumberUtil>()
    internal val getAccountsUseCase: ACGetAccountsUseCase by inject()
    internal val getContactsUseCase: ACGetContactsUseCase by inject()
    private val getPreferencesUseCase: ACGetPreferencesUseCase by lazy { ACKoin.getKoin().inject<ACGetPreferencesUseCase>().value }
    /**
     * Inflated once here so members can reach a binding before the first show(); show() replaces
     * it with a fresh inflation whenever the window is not already attached.
     */
    internal var binding: AcActivityCallIdentifierBinding = AcActivityCallIdentifierBinding.inflate(LayoutInflater.from(context))

    /**
     * Merged view of the current call, built by updateCallDetail and updateCallApp; null before
     * the first call data arrives and after close().
     */
    var currentCallLog: ACCallLog? = null
        private set
    internal var contact: ACContact? = null
    /**
     * Set to true by show() and back to false by close().
     */
    var isInCall: Boolean = false
    var currentCallApp: ACCallApp? = null
        private set

    /**
     * True while the popup is expanded; the toggle and icon clicks flip it, a right swipe sets it
     * to false, and close() resets it.
     */
    private var isExpand = false
    /**
     * Guards show() so the view is added to the window manager only once until close() or
     * hideThenShow() clears it.
     */
    private var isShowing = false
    private var countUpTimer: CountUpTimer? = null

    /**
     * Pixel sizes computed in show() from the display density; the transition callbacks switch
     * params.width between the two minimum widths.
     */
    private var screenWidth = 0
    private var minExpandWidth = 0
    private var minCollapseWidth = 0


    /**
     * Receives tab clicks; show() only replaces it with a non-null value, and close() clears it.
     */
    private var onOptionSelected: ((Context, TabType) -> (Unit))? = null


    private var windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * The width of 1 px is a placeholder that show() overwrites. TYPE_APPLICATION_OVERLAY is used
     * from Android O and TYPE_PHONE before it. NOT_FOCUSABLE and NOT_TOUCH_MODAL let key events
     * and touches outside the popup reach the app underneath, and the lock-screen and screen-on
     * flags keep the popup visible during a call on a locked device.
     */
    private val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
        1,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
        PixelFormat.TRANSPARENT
    ).apply {
        // From Android P the window may extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
    /**
     * All coroutines started by this class are children of this job and run on the IO dispatcher
     * unless a launch names another dispatcher.
     */
    private val job = Job()
    private val coroutineContext
        get() = Dispatchers.IO + job
    private val scope = CoroutineScope(coroutineContext)
    var resourceContext: Context = context

    /**
     * Koin must be running before the lazy fields resolve, so startup is attempted here and any
     * failure is logged instead of thrown.
     */
    init {
        try {
            initializeKoin()
        } catch (ex: Exception) {
            Log.e(getTagName(), "Error loading CallerIdPopup ${ex.printStackTrace()}")
        }
    }

    /**
     * When the popup is already showing, only the callback and the call details are refreshed;
     * otherwise a fresh view is inflated, placed and added first.
     */
    fun show(
        callLog: ACCallLog?,
        onOptionSelected: ((Context, TabType) -> (Unit))? = null
    ) {
        logger.logDebug("show callerID onReceive start manageCallRinging callLog: $callLog", getTagName())

        if (!isShowing) {
            // A new inflation gives a view with no window attachment, because close() and
            // hideThenShow() remove the previous one.
            binding = AcActivityCallIdentifierBinding.inflate(LayoutInflater.from(context))
            setUpListeners()

            params.gravity = Gravity.TOP or Gravity.START
            params.windowAnimations = R.style.OverlayWindowAnimation

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val density = displayMetrics.density

            // Converts dp to px with rounding: at density 2.75, 340 dp gives 935.5, which
            // truncates to 935 px, and 76 dp gives 209.5, which truncates to 209 px.
            minExpandWidth = (340 * density + 0.5f).toInt()
            minCollapseWidth = (76 * density + 0.5f).toInt()

            screenWidth = displayMetrics.widthPixels
            params.width = minExpandWidth
            // Places the top edge at 40% of the screen height, for example y = 960 on a 2400 px
            // tall display.
            params.y = (screenHeight * 0.4).toInt()

            // The listener is attached before addView so the first transition to the expanded
            // state already triggers the width callbacks.
            binding.root.setTransitionListener(this)
            windowManager.addView(binding.root, params)
            isShowing = true
            isExpand = true
            isInCall = true

            // Posted to the main looper so it runs after addView has attached the view. The call
            // buttons stay hidden until setUpAction decides whether to show them, and the
            // transition to the expanded state takes 100 ms.
            Handler(Looper.getMainLooper()).post {
                binding.acExpandToggle.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ac_icon_collapse))
                binding.acAcceptCall.isVisible = false
                binding.acDeclineCall.isVisible = false
                binding.root.transitionToState(R.id.expand, 100)
            }
        }

        // A null argument keeps the previously stored callback, so repeated show(callLog) calls
        // during one call keep the first handler.
        onOptionSelected?.also {
            this.onOptionSelected = onOptionSelected
        }

        // Call details are refreshed whether the window was just added or was already showing.
        updateCallDetail(callLog)
    }

    /**
     * The window width is narrowed only later, in onTransitionCompleted, so the content is not
     * clipped while it animates. isExpand is left to the caller.
     */
    fun collapse() {
        binding.root.apply {
            setTransition(R.id.toCollapse)
            transitionToState(R.id.collapse)
        }
        binding.acExpandToggle.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ac_icon_expand))
    }

    /**
     * The window is widened in onTransitionStarted, before the animation runs, so the expanding
     * content has room from its first frame.
     */
    fun expand() {
        binding.root.apply {
            setTransition(R.id.toExpand)
            transitionToState(R.id.expand)
        }
        binding.acExpandToggle.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ac_icon_collapse))
    }

    /**
     * Detaches the view and clears isShowing, so the next show() call inflates and adds a new
     * view.
     */
    fun hideThenShow(delay: Long = 300) {
        logger.logDebug("hide callerID", getTagName())
        isShowing = false
        windowManager.removeViewImmediate(binding.root)
    }

    /**
     * Records the finished call with its final type, then resets all per-call state so the next
     * show() starts clean.
     */
    fun close(callType: ACCallLogType?) {
        // add the call log in the end when call is finished
        if (callType != null) {
            // Nothing is written when no call log has been merged yet.
            currentCallLog?.copy(
                callType = callType
            )?.also {
                updateCallLog(it)
            }
        }

        logger.logDebug("close callerID", getTagName())
        // The view is captured before the state reset so the instance that was added to the window
        // is the one removed.
        val view = binding.root
        contact = null
        isExpand = false
        isShowing = false
        currentCallLog = null
        currentCallApp = null
        isInCall = false
        countUpTimer?.also {
            it.cancel()
            countUpTimer = null
        }
        onOptionSelected = null

        // updateViewLayout and removeViewImmediate throw when the view is not attached, for
        // example after hideThenShow; the catch prints the trace instead of crashing.
        try {
            resetView()
            windowManager.removeViewImmediate(view)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Moves the window back to x = 0 and clears any translation or fade applied to the root view.
     */
    private fun resetView() {
        params.apply {
            x = 0
        }
        windowManager.updateViewLayout(binding.root, params)
        binding.root.apply {
            translationX = 0F
            alpha = 1F
            translationY = 0F
        }
    }

    private fun isVOIPEnabled(): Boolean = false

    /**
     * With isVOIPEnabled returning false, this evaluates to true for every call, including when
     * currentCallLog is null.
     */
    fun isInDialPhoneCall() = currentCallLog?.phoneNumber != null || !isVOIPEnabled()

    /**
     * A call counts as VOIP when a call log exists but carries no phone number.
     */
    fun isInVOIPPhoneCall() = currentCallLog != null && currentCallLog?.phoneNumber == null

    /**
     * True only for a numberless call whose reported app package passes isDialerApp, which
     * setUpAction treats like a dial call so that it shows the accept and decline buttons.
     */
    fun isPhoneCallButNoPermission(): Boolean {
        val log = currentCallLog


        if (log != null && log.phoneNumber == null && isDialerApp(context, log.voipAppPackageName)) {
            return true
        }

        return false
    }

    /**
     * The pair is (title, subtitle): a null title falls back to the unknown string, and a null or
     * empty subtitle hides that line. It runs on Main because callers are on the IO scope.
     */
    internal fun setUpContactName(contactInfo: Pair<String?, String?>) {
        scope.launch(Dispatchers.Main) {
            binding.acContactTitle.text = contactInfo.first ?: context.getString(R.string.ac_unknown)
            if (!contactInfo.second.isNullOrEmpty()) {
                binding.acContactSubtitle.isVisible = true
                binding.acContactSubtitle.text = contactInfo.second
            } else {
                binding.acContactSubtitle.isVisible = false
            }
            logger.logDebug("setUpContactName contactName: $contactInfo", getTagName())
        }
    }

    /**
     * Called on each fresh binding in show(), so the listeners always belong to the current view.
     */
    private fun setUpListeners() {
        binding.acExpandToggle.setOnClickListener {
            if (isExpand) {
                collapse()
            } else {
                expand()
            }
            isExpand = !isExpand
        }
        // Tapping the contact avatar toggles the popup the same way as the toggle button.
        binding.acContactIcon.root.setOnClickListener {
            if (isExpand) {
                collapse()
                binding.acExpandToggle.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ac_icon_expand))
            } else {
                expand()
                binding.acExpandToggle.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ac_icon_collapse))
            }
            isExpand = !isExpand
        }

        // Each of the four tabs forwards a fixed TabType to the stored callback; exceptions from
        // the callback are logged so a failing handler does not crash the overlay.
        binding.acFirstTab.setOnClickListener {
            try {
                onOptionSelected?.invoke(context, TabType.HOME)
            } catch (ex: Exception) {
                Log.w(getTagName(), "Error CallerId on close action: ${ex.printStackTrace()}")
            }
        }
        binding.acSecondTab.setOnClickListener {
            try {
                onOptionSelected?.invoke(context, TabType.MESSAGE)
            } catch (ex: Exception) {
                Log.w(getTagName(), "Error CallerId on close action: ${ex.printStackTrace()}")
            }
        }
        binding.acThirdTab.setOnClickListener {
            try {
                onOptionSelected?.invoke(context, TabType.REMINDERS)
            } catch (ex: Exception) {
                Log.w(getTagName(), "Error CallerId on close action: ${ex.printStackTrace()}")
            }
        }
        binding.acFourthTab.setOnClickListener {
            try {
                onOptionSelected?.invoke(context, TabType.MORE_OPTIONS)
            } catch (ex: Exception) {
                Log.w(getTagName(), "Error CallerId on close action: ${ex.printStackTrace()}")
            }
        }

        // Lets the user drag the popup vertically and collapse it with a horizontal swipe; the
        // state lives in this listener object and is reset on each ACTION_DOWN.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f
            var lastX: Float = 0f
            var lastY: Float = 0f

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                try {

                    when (event.action) {
                        // Records the window's y and the raw touch position as the baseline for
                        // the drag.
                        MotionEvent.ACTION_DOWN -> {
                            lastY = event.rawY
                            initialY = params.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY

                            return true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val currentX = event.rawX
                            lastY = event.rawY

                            // The offset is measured from the down position rather than the
                            // previous move, for example initial y 960 and rawY going from 1000 to
                            // 1150 gives params.y 1110.
                            val movementY = (event.rawY - initialTouchY).toInt()

                            params.y = initialY + movementY

                            val halfWidth = view.width / 2

                            windowManager.updateViewLayout(binding.root, params)

                            return true
                        }

                        MotionEvent.ACTION_UP -> {
                            // a swipe to the right collapses the popup
                            val deltaMovement = event.rawX - initialTouchX
                            // Only a rightward swipe of more than 200 raw pixels between down and
                            // up collapses the popup; leftward or shorter swipes leave it
                            // unchanged.
                            if (deltaMovement > 200) {
                                isExpand = false
                                collapse()
                            }
                            return true
                        }

                        else -> {
                            // Any other action, such as ACTION_CANCEL, is reported as not
                            // consumed.
                            return false
                        }
                    }
                } catch (ex: Exception) {
                    Log.w(getTagName(), "Error CallerId on move popUp: ${ex.printStackTrace()}")
                }
                return false
            }
        })

    }

    /**
     * Starts the library's Koin container only if it is not running yet, so an already started
     * host container is left alone.
     */
    private fun initializeKoin() {
        try {
            if (!ACKoin.isKoinInitialize()) {
                ACLogger.logInfo("ACMainActivity onCreate initialize Koin for after call library is not initialize", getTagName())
                ACKoin.initialize(context)
            }
        } catch (ex: Exception) {
            ACLogger.logError("ACMainActivity onCreate initialize Koin error for after call library is not initialize: ${ex.printStackTrace()}", getTagName())
        }
    }

    private fun setUpCallDuration(callLog: ACCallLog) {
        scope.launch(Dispatchers.Main) {
        }
    }

    /**
     * Runs on IO. With no phone number the contact is null; otherwise it uses the first emitted
     * account list and the first emission of the contact flow, then picks the contact number that
     * matches the caller. The three follow-up calls each switch to Main on their own.
     */
    private fun fetchContactData(callLog: ACCallLog) {
        scope.launch {
            val foundContact = callLog.phoneNumber?.let { getContactsUseCase.getContact(getAccountsUseCase.getAccounts().first(), it).first().first }
            contact = foundContact
            val contactPhoneNumber = foundContact?.contactPhoneNumbers?.firstOrNull { number ->
                callLog.phoneNumber?.let { number.comparePhoneWith(it) } == true
            }
            setUpContactName(parseContactName(context, callLog, foundContact))
            setupContactType(contactPhoneNumber, callLog)
            updateContactImage(foundContact, callLog)
        }
    }

    /**
     * Picks where the last call comes from: for a dial call with a number, the system call log
     * when permission is granted, otherwise the app's own store by key. A dial call without a
     * number yields null, which extractCallDisplayParts turns into unknown labels.
     */
    private fun setUpCallLog(callLog: ACCallLog) {
        scope.launch(Dispatchers.IO) {
            val acCallLog: ACSimpleCallLog? = if (isInDialPhoneCall()) {
                callLog.phoneNumber?.let {
                    if (CallLogUtils.hasReadCallLogPermission(context)) {
                        CallLogUtils.getLastCallForNumber(context, it)
                    } else {
                        ACCallLogUtils.getByKey(context, callLog.key)
                    }
                }
            } else {
                ACCallLogUtils.getByKey(context, callLog.key)
            }
            val callDisplayParts = extractCallDisplayParts(acCallLog)

            // Views are touched only from Main, so the formatted parts are handed to a second
            // launch on the same scope.
            scope.launch(Dispatchers.Main) {
                val (dayOfWeek, callType, time) = callDisplayParts
                binding.acLastCallDay.text = dayOfWeek
                binding.acLastCallType.text = context.getString(callType.descriptionResource)
                binding.acLastCallTime.text = time
            }
        }
    }

    /**
     * Buttons are shown for dial calls and for numberless calls from a dialer app; the click
     * listeners are set again on every update and delegate to CallHandler.
     */
    private fun setUpAction(callLog: ACCallLog) {
        scope.launch(Dispatchers.Main) {
            if (!isInDialPhoneCall() && !isPhoneCallButNoPermission()) {
                binding.acAcceptCall.isVisible = false
                binding.acDeclineCall.isVisible = false
            } else {
                binding.acAcceptCall.isVisible = true
                binding.acDeclineCall.isVisible = true

                binding.acAcceptCall.setOnClickListener {
                    callHandler.acceptCall()
                }
                binding.acDeclineCall.setOnClickListener {
                    callHandler.declineCall()
                }
            }
        }
    }

    /**
     * For dial calls the label is the matched number's type, or the private-number string when no
     * contact number matched; otherwise it shows the VOIP app's name and icon.
     */
    internal fun setupContactType(phoneNumber: ACPhoneNumber?, callLog: ACCallLog) {
        scope.launch(Dispatchers.Main) {
            if (isInDialPhoneCall()) {
                binding.acContactType.acContactTypeText.text = context.getString(phoneNumber?.type?.phoneNumberTypeTitleResource ?: R.string.ac_private_number)
            } else {
                binding.acContactType.acContactTypeText.text = callLog.voipAppName

                binding.acContactType.acContactTypeImage.loadImage(
                    callLog.voipAppIcon
                )
            }
        }
    }

    /**
     * The title is set immediately on the calling thread, while the avatar reset arrives later
     * through updateContactImage's main-thread coroutine, which with both arguments null shows the
     * generic icon.
     */
    private fun setViewEmptyContact() {
        val binding = binding
        updateContactImage(null, null)

        binding.acContactTitle.text = context.getString(
            R.string.ac_private_number
        )
    }

    /**
     * The first rule: a call with no contact, a blank number and no start time shows the VOIP
     * caller's name. In the second condition && binds tighter than ||, so a missing start time
     * alone also enters that branch. There a non-blank contact name becomes the title with the
     * nationally formatted number as subtitle; otherwise the formatted number is the title. All
     * remaining cases show the formatted number, or the VOIP caller when there is no number.
     */
    internal fun parseContactName(context: Context, callLog: ACCallLog, contact: ACContact?): Pair<String?, String?> {
        if (contact == null && callLog.phoneNumber.isNullOrBlank() && callLog.startTime == null) {
            return Pair(callLog.voipCaller, "")
        }
        if (contact != null && contact.nameOrPhoneNumber.isNotBlank() || callLog.startTime == null) {
            return if (!contact?.nameOrPhoneNumber.isNullOrBlank()) {
                Pair(contact?.nameOrPhoneNumber, callLog.phoneNumber?.formatNumberToNational())
            } else {
                Pair(callLog.phoneNumber?.formatNumberToNational(), "")
            }
        }
        return Pair(callLog.phoneNumber?.formatNumberToNational() ?: callLog.voipCaller, "")
    }

    /**
     * The label is the type of the contact number that matches the call, or the call type's
     * description, followed by " · " and the formatted start time when one exists.
     */
    internal fun parseCallLogInfo(context: Context, callLog: ACCallLog, contact: ACContact?): String {
        val phoneNumberTypeResource = contact?.contactPhoneNumbers?.firstOrNull { number ->
            callLog.phoneNumber?.let { number.comparePhoneWith(it) } == true
        }?.type?.phoneNumberTypeTitleResource
        val info = context.getString(phoneNumberTypeResource ?: callLog.callType.descriptionResource)
        return if (!callLog.startTimeFormatted.isNullOrBlank()) {
            "$info \u00b7 ${callLog.startTimeFormatted}"
        } else {
            info
        }
    }

    /**
     * Chooses one avatar in order of precedence: contact photo, first letter of the full name,
     * first-name initial plus surname initial (for example a first name starting with j and a
     * surname starting with d gives "JD"), the VOIP app icon for numberless calls, and finally the
     * generic icon.
     */
    internal fun updateContactImage(contact: ACContact?, callLog: ACCallLog?) {
        scope.launch(Dispatchers.Main) {
            binding.acContactIcon.apply {
                // All three views are hidden first so exactly one branch below makes a single one
                // visible.
                acImgContactImage.isVisible = false
                acImgContactIcon.isVisible = false
                acTvContactLetter.isVisible = false

                val contactFullName = contact?.contactFullName
                val firstName = contact?.firstName
                if (!contact?.contactPhotoUri.isNullOrBlank()) {
                    acImgContactImage.loadImage(contact?.contactPhotoUri)
                    acImgContactImage.isVisible = true
                } else if (!contactFullName.isNullOrEmpty()) {
                    acTvContactLetter.text = contactFullName.first().uppercase()
                    acTvContactLetter.backgroundTintList = ColorStateList.valueOf(context.getColor(android.R.color.darker_gray))
                    acTvContactLetter.isVisible = true
                } else if (!firstName.isNullOrEmpty()) {
                    acTvContactLetter.text = firstName.first().uppercase() + (contact?.surName?.first()?.uppercase() ?: "")
                    acTvContactLetter.backgroundTintList = ColorStateList.valueOf(context.getColor(android.R.color.darker_gray))
                    acTvContactLetter.isVisible = true
                } else if (callLog?.voipAppIcon != null && callLog.phoneNumber == null) {
                    acImgContactImage.loadImage(context, callLog.voipAppIcon)
                    acImgContactImage.isVisible = true
                } else {
                    acImgContactIcon.isVisible = true
                }
            }
        }
    }

    /**
     * Missing fields are stored as "" or 0L. Dial calls made without read-call-log permission are
     * tagged with source "system".
     */
    private fun updateCallLog(callLog: ACCallLog): ACSimpleCallLog {
        // The branch depends on isInDialPhoneCall and the read-call-log permission: without
        // permission on a dial call the phone number is stored; otherwise the VOIP caller and app
        // package are stored.
        return if (isInDialPhoneCall() && !CallLogUtils.hasReadCallLogPermission(context)) {
            return ACCallLogUtils.addOrUpdate(
                context, ACSimpleCallLog(
                    numberOrName = callLog.phoneNumber ?: "",
                    callType = callLog.callType.systemCallType,
                    timestamp = callLog.startTime ?: 0L,
                    source = "system"
                )
            )
        } else {
            return ACCallLogUtils.addOrUpdate(
                context, ACSimpleCallLog(
                    numberOrName = callLog.voipCaller ?: "",
                    callType = callLog.callType.systemCallType,
                    timestamp = callLog.startTime ?: 0L,
                    source = callLog.voipAppPackageName ?: ""
                )
            )
        }
    }

    /**
     * Merges an update into the current call: fields come from the new log, except that an
     * existing phone number is kept. Start and end times are always replaced. Any known call app's
     * VOIP fields are then reapplied and every view section refreshes.
     */
    fun updateCallDetail(callLog: ACCallLog?) {
        logger.logDebug("updateCallDetail callerID: $callLog", getTagName())
        logger.logDebug("updateCallDetail current: $currentCallLog", getTagName())
        if (callLog != null) {
            // For example, a first update carrying a number followed by a VOIP update without one
            // keeps the number, so the call still counts as a dial call.
            currentCallLog = if (currentCallLog != null) {
                callLog.copy(
                    phoneNumber = currentCallLog?.phoneNumber ?: callLog.phoneNumber,
                    startTime = callLog.startTime,
                    endTime = callLog.endTime
                )
            } else {
                callLog.copy()
            }
        }
        // Reapplying the app fields keeps the VOIP name, caller, icon and package when an
        // updateCallDetail call supplies a log without them.
        if (currentCallApp != null) {
            currentCallLog = if (currentCallLog != null) {
                currentCallLog!!.copy(
                    voipAppName = currentCallApp!!.appName,
                    voipCaller = currentCallApp!!.currentCaller,
                    voipAppIcon = currentCallApp!!.appIcon,
                    voipAppPackageName = currentCallApp!!.packageName
                )
            } else {
                null
            }
        }

        currentCallLog?.also {
            fetchContactData(it)
            setUpCallDuration(it)
            setUpCallLog(it)
            setUpAction(it)
        }
    }

    /**
     * Stores the app and overlays its fields on the current log. If no log exists yet nothing
     * refreshes, and the app fields are applied later by updateCallDetail. A null app clears
     * currentCallApp but leaves the log's VOIP fields in place.
     */
    fun updateCallApp(callApp: ACCallApp?) {
        logger.logDebug("updateCallApp callerID: $callApp", getTagName())
        logger.logDebug("updateCallApp current: $currentCallApp", getTagName())
        currentCallApp = callApp
        if (callApp != null) {
            currentCallLog = if (currentCallLog != null) {
                currentCallLog!!.copy(
                    voipAppName = callApp.appName,
                    voipCaller = callApp.currentCaller,
                    voipAppIcon = callApp.appIcon,
                    voipAppPackageName = callApp.packageName
                )
            } else {
               null
            }
        }
        currentCallLog?.also {
            fetchContactData(it)
            setUpCallDuration(it)
            setUpCallLog(it)
            setUpAction(it)
        }
    }

    /**
     * Formats the entry's timestamp as a full weekday name and a 12-hour time in the default
     * locale, for example a Tuesday 14:05 in US English gives ("Tuesday", type, "02:05 PM").
     * System REJECTED_TYPE maps to BLOCKED, unlisted types map to UNKNOWN, and a null entry yields
     * unknown strings for both texts.
     */
    fun extractCallDisplayParts(entry: ACSimpleCallLog?): Triple<String, ACCallLogType, String> {
        return if (entry != null) {
            val date = Date(entry.timestamp)
            val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

            val dayOfWeek = dayOfWeekFormat.format(date)
            val time = timeFormat.format(date)

            val callLogType = when (entry.callType) {
                CallLog.Calls.INCOMING_TYPE -> ACCallLogType.INCOMING
                CallLog.Calls.OUTGOING_TYPE -> ACCallLogType.OUTGOING
                CallLog.Calls.MISSED_TYPE -> ACCallLogType.MISSED
                CallLog.Calls.REJECTED_TYPE -> ACCallLogType.BLOCKED
                else -> ACCallLogType.UNKNOWN
            }

            Triple(dayOfWeek, callLogType, time)
        } else {
            Triple(
                context.getString(R.string.ac_unknown),
                ACCallLogType.UNKNOWN,
                context.getString(R.string.ac_unknown),
            )
        }
    }

    /**
     * Only transitions toward the expanded state widen the window, and they do it at the start so
     * the animation is not clipped.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        if (endId == R.id.expand) {
            params.width = minExpandWidth
            windowManager.updateViewLayout(binding.root, params)
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
        Log.d("Motion Changed", "Change to: $endId at $progress")
    }

    /**
     * Narrowing waits until the collapse finishes; the update is posted to the main looper before
     * it changes the window layout.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        if (currentId == R.id.collapse) {
            Handler(Looper.getMainLooper()).post {
                params.width = minCollapseWidth
                windowManager.updateViewLayout(binding.root, params)
            }
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
        Log.d("Motion", "Trigger: $triggerId at $progress, positive = $positive")
    }

}
