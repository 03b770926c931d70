/*
 * Tracks phone call state from a custom broadcast to show a caller-ID popup during a call and open
 * the after-call screen when it ends. Each broadcast first makes sure dependency injection and the
 * session configuration are set up, then sends the state extra to the ringing, off-hook or idle
 * handler. Call state is kept in companion-object fields, so it carries over between broadcasts
 * even though Android creates a new receiver instance for each one. Ringing and off-hook show the
 * popup. Idle works out the call type, may open ACMainActivity, and then resets the shared state
 * through clearState.
 */
package com.milavia.aftercall.commons.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.analytics.implementations.ACFirebaseAnalytics
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.domain.models.ACCallLogType
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.callerId.CallerIdPopup
import com.milavia.aftercall.presentation.commons.extensions.tagName
import com.milavia.aftercall.presentation.commons.models.TabType
import com.milavia.aftercall.presentation.main.ACMainActivity
import java.util.Date

internal class ACAudioModeReceiver : BroadcastReceiver() {

    /**
     * The last call state this receiver handled. The stored value is null before the first
     * broadcast and after clearState.
     */
    private enum class PhoneStateType {
        IDLE, RINGING, OFF_HOOK
    }

    companion object {
        @Volatile
        private var phoneStateType: PhoneStateType? = null

        /**
         * This is set on the first ringing broadcast of a call and kept until clearState. The idle
         * handler measures ring length from it.
         */
        @Volatile
        private var ringStartTime: Date? = null

        /**
         * This is set on the first off-hook broadcast of a call. When it is still null, callers
         * fall back to the current time.
         */
        @Volatile
        private var callStartTime: Date? = null

        @Volatile
        private var phoneNumber: String? = null

        /**
         * INCOMING or OUTGOING is chosen at off-hook. MISSED or BLOCKED may be chosen at idle. The
         * value is reset to null by clearState.
         */
        @Volatile
        private var phoneCallType: ACCallLogType? = null

        @Volatile
        private var isShowingAfterCall: Boolean = false

        /**
         * The flag is per process, so updateSessionConfiguration runs only on the first broadcast
         * that reaches this receiver.
         */
        @Volatile
        private var isSessionUpdated: Boolean = false
    }

    /**
     * Each dependency is resolved from Koin on first use. That first use must come after onReceive
     * has made sure Koin is initialized.
     */
    private val logger: ACLogger by lazy { ACKoin.getKoin().inject<ACLogger>().value }
    private val analytics: ACFirebaseAnalytics by lazy { ACKoin.getKoin().inject<ACFirebaseAnalytics>().value }
    private val callerIdPopup: CallerIdPopup by lazy { ACKoin.getKoin().inject<CallerIdPopup>().value }
    private val sessionConfiguration: ACSessionConfiguration by lazy { ACKoin.getKoin().inject<ACSessionConfiguration>().value }
    private val getPreferencesUseCase: ACGetPreferencesUseCase by lazy { ACKoin.getKoin().inject<ACGetPreferencesUseCase>().value }
    private val updatePreferencesUseCase: ACUpdatePreferencesUseCase by lazy { ACKoin.getKoin().inject<ACUpdatePreferencesUseCase>().value }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Initializing KOIN
            var isLaunchedFromBackground = false
            // When Koin has to be started here, the app had no initialized container when the
            // broadcast arrived. That case is recorded as a launch from the background.
            if (!ACKoin.isKoinInitialize()) {
                ACLogger.logInfo("audio onReceive Koin for after call library is not initialize", tagName)
                ACKoin.initialize(context.applicationContext)
                isLaunchedFromBackground = true
            }
            // The popup receives this broadcast's context before any handler below shows, hides or
            // closes it.
            callerIdPopup.resourceContext = context

            // Updating Session Configuration
            if (!isSessionUpdated) {
                // The session configuration is loaded before the state handlers run, because
                // openACMainActivity reads isShowAfterCallGranted from it.
                updateSessionConfiguration(context, isLaunchedFromBackground)
            }
            when (intent.action) {
                "com.milavia.aftercall.action.AUDIO_PHONE_STATE" -> {
                    // The state arrives as one of three string values in this extra. Any other
                    // value is only logged.
                    val telephonyManager = intent.getStringExtra("AC_PHONE_STATE_EXTRA")
                    if (telephonyManager != null) {
                        // This call only logs, and it runs before the state-specific handler.
                        handlePhoneStateChange(intent, telephonyManager)
                        when (telephonyManager) {
                            "AC_PHONE_STATE_RINGING" -> handleCallRinging(intent, context)
                            "AC_PHONE_STATE_OFFHOOK" -> handleCallOffHook(context, intent)
                            "AC_PHONE_STATE_IDLE" -> handleCallIdle(context)
                            else -> logger.logDebug("audio onReceive telephonyManager state unknown: $telephonyManager}", tagName)
                        }
                    } else
                        logger.logDebug("audio onReceive telephonyManager intent EXTRA_STATE empty", tagName)
                }

                else -> logger.logDebug("audio onReceive telephonyManager action unknown: ${intent.action}}", tagName)
            }
            return
        } catch (ex: Exception) {
            logger.logWarning("audio onReceive error exception: ${ex.printStackTrace()}", tagName)
        }
    }

    private fun handlePhoneStateChange(intent: Intent, telephonyManager: String) {
        try {
            logger.logDebug("audioState onReceive state: $telephonyManager", tagName)
            logger.logDebug("audioState onReceive phoneNumber: $phoneNumber", tagName)
        } catch (ex: Exception) {
            logger.logError("audioState onReceive handlePhoneStateChange TelephonyManager.EXTRA_INCOMING_NUMBER error ${ex.printStackTrace()}", tagName)
        }
    }

    /**
     * A ringing broadcast shows the popup only when the previous state was not RINGING. Repeated
     * ringing broadcasts therefore do not open the popup again.
     */
    private fun handleCallRinging(intent: Intent, context: Context) {
        logger.logDebug("audio onReceive start manageCallRinging phoneStateType: $phoneStateType - phoneCallType: $phoneCallType", tagName)
        isShowingAfterCall = false
        if (phoneStateType != PhoneStateType.RINGING) {
            phoneStateType = PhoneStateType.RINGING
            // If the call reaches ringing again before clearState, the earlier start time is kept.
            // The missed/blocked rule at idle then measures from the first ring.
            if (ringStartTime == null) {
                ringStartTime = Date()
            }
            logger.logDebug("audioState onReceive end manageCallRinging phoneStateType: $phoneStateType - phoneCallType: $phoneCallType", tagName)
            // The number for the popup comes from this broadcast's extra. The stored phoneNumber
            // field is not used for it.
            val inComingNumber = intent.getStringExtra("incoming_number")
            val callLog = ACCallLog(
                phoneNumber = inComingNumber,
                phoneType = null,
                callType = ACCallLogType.INCOMING,
                startTime = ringStartTime?.time,
                endTime = null
            )
            showCallerIdScreen(callLog)
        }
    }

    private fun showCallerIdScreen(callPhoneNumber: ACCallLog? = null) {
        try {
            callerIdPopup.show(
                callLog = callPhoneNumber,
                onOptionSelected = { context, option ->
                    onOptionSelected(
                        context,
                        option
                    )
                }
            )
        } catch (ex: Exception) {
            try {
                Log.e(tagName, "Error onScreenCall when startCallerIDScreen: ${ex.printStackTrace()}")
            } catch (mainEx: Exception) {
                Log.e(tagName, "Error onScreenCall when startCallerIDScreen on Main thread: ${mainEx.printStackTrace()}")
            }
        }
    }

    /**
     * This is called from the popup when the user picks a tab. It passes no end time, so
     * openACMainActivity keeps the call state and re-shows the popup afterwards.
     */
    fun onOptionSelected(context: Context, option: TabType) {
        analytics.sendAcWICOpen()
        // If the user picks a tab while the phone is still ringing, callStartTime is null and the
        // start time becomes now.
        openACMainActivity(context, phoneNumber, callStartTime ?: Date(), null, phoneCallType, option)
    }

    /**
     * The popup is hidden and shown again after the given delay, which defaults to 300 ms. This
     * runs after ACMainActivity is opened during a call.
     */
    private fun hideThenShowCallerIdPopup(delay: Long = 300L) {
        try {
            logger.logDebug("audio HIDE CallerIdPopup", tagName)
            callerIdPopup.hideThenShow(delay)
        } catch (ex: Exception) {
            Log.e(tagName, "Error onScreenCall when hideCallerIdPopup: ${ex.printStackTrace()}")
        }
    }

    /**
     * The popup is closed only while it reports a VOIP call. In any other state this method does
     * nothing.
     */
    private fun closeCallerIdPopup(callType: ACCallLogType?) {
        try {
            if (callerIdPopup.isInVOIPPhoneCall()) {
                callerIdPopup.close(callType)
            }
        } catch (ex: Exception) {
            Log.e(tagName, "Error onScreenCall when closeCallerIdPopup: ${ex.printStackTrace()}")
        }
    }

    /**
     * The call start time and call type are updated on every off-hook broadcast. The popup is
     * shown only when the state changes into OFF_HOOK.
     */
    private fun handleCallOffHook(context: Context, intent: Intent) {
        logger.logDebug("audioState onReceive start manageCallOffHook phoneStateType: $phoneStateType - phoneCallType: $phoneCallType", tagName)
        if (callStartTime == null) {
            callStartTime = Date()
        }
        // Going from ringing to off-hook means an answered incoming call. Off-hook with no ringing
        // before it keeps any earlier type, or otherwise becomes OUTGOING.
        phoneCallType = if (phoneStateType == PhoneStateType.RINGING) {
            ACCallLogType.INCOMING
        } else {
            phoneCallType ?: ACCallLogType.OUTGOING
        }
        isShowingAfterCall = false
        if (phoneStateType != PhoneStateType.OFF_HOOK) {
            phoneStateType = PhoneStateType.OFF_HOOK
            logger.logDebug("audioState onReceive end manageCallOffHook phoneStateType: $phoneStateType - phoneCallType: $phoneCallType", tagName)
            val inComingNumber = intent.getStringExtra("incoming_number")
            // phoneCallType was given a non-null value just above, and the call log uses it as the
            // call type.
            val callLog = ACCallLog(
                phoneNumber = inComingNumber,
                phoneType = null,
                callType = phoneCallType!!,
                startTime = callStartTime?.time,
                endTime = null
            )
            showCallerIdScreen(callLog)
        }
    }

    /**
     * The call type is worked out before the IDLE check. An idle broadcast that repeats an earlier
     * one can still update phoneCallType, but it opens nothing and clears nothing.
     */
    private fun handleCallIdle(context: Context) {
        logger.logDebug("audioState onReceive start manageCallIdle phoneStateType: $phoneStateType - phoneCallType: $phoneCallType", tagName)
        val callEndTime = Date()
        when {
            // UNKNOWN becomes null. The when then stops, so this idle broadcast applies no
            // missed/blocked rule.
            phoneCallType == ACCallLogType.UNKNOWN -> phoneCallType = null
            // The call type is still undecided, or the call was never answered as incoming while
            // the previous state was ringing.
            phoneCallType == null || (
                    phoneCallType != ACCallLogType.INCOMING &&
                            phoneStateType == PhoneStateType.RINGING
                    ) -> {
                ringStartTime?.run {
                    // A ring of 30,000 ms or more counts as MISSED, and a shorter one counts as
                    // BLOCKED. For example, a ring that started 12,000 ms before this idle
                    // broadcast is BLOCKED. With no ring start time, the call is MISSED.
                    phoneCallType = if (callEndTime.time - time >= 30000) ACCallLogType.MISSED
                    else ACCallLogType.BLOCKED
                } ?: run {
                    phoneCallType = ACCallLogType.MISSED
                }
            }
        }
        if (phoneStateType != PhoneStateType.IDLE) {
            phoneStateType = PhoneStateType.IDLE
            logger.logDebug("audioState onReceive end manageCallIdle phoneStateType: $phoneStateType - phoneCallType: $phoneCallType", tagName)

            // Only during a VOIP call is the after-call screen opened from here, with the end time
            // set. In that case openACMainActivity does the clearing itself.
            if (callerIdPopup.isInVOIPPhoneCall()) {
                openACMainActivity(context, phoneNumber, callStartTime ?: Date(), callEndTime, phoneCallType)
                closeCallerIdPopup(phoneCallType)
                return // Prevent clearState()
            }
            // Outside a VOIP call, the after-call screen is not opened and the state is only
            // reset.
            clearState()
        }
    }

    /**
     * The after-call screen opens only when the session grants it. With an end time it then clears
     * state; without one, the popup is hidden and shown again. Refusal and errors also clear
     * state.
     */
    private fun openACMainActivity(
        context: Context,
        number: String?,
        start: Date,
        end: Date?,
        callType: ACCallLogType?,
        option: TabType = TabType.HOME,
    ) {
        try {
            val canOpenAfterCall = sessionConfiguration.isShowAfterCallGranted
            if (canOpenAfterCall) {
                logger.logInfo("audioState onReceive user preferences isShowAfterCall granted can SHOW AfterCAll", tagName)
                logger.logDebug("audioState onReceive end call phone: $number callType: $callType startTime: ${start.time} " +
                    "endTime: ${end?.time}", tagName)

                val intent = Intent(context, ACMainActivity::class.java).apply {
                    val bundle = Bundle()
                    // The popup's current call log is copied with the type and times given here,
                    // and a null type is stored as UNKNOWN. If the popup has no current log, the
                    // extra is null.
                    val callLog = callerIdPopup.currentCallLog?.copy(
                        callType = callType ?: ACCallLogType.UNKNOWN,
                        startTime = start.time,
                        endTime = end?.time
                    )
                    bundle.putSerializable("AC_EXTRA_CALL_LOG", callLog)
                    putExtras(bundle)
                    putExtra("AC_PARAM_OPTION", option)
                    // This flag is needed because the activity is started from a receiver context
                    // rather than an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context.startActivity(intent)
                // A non-null end time means the call has ended. A null end time means the screen
                // was opened from the popup during the call.
                if (end != null)
                    clearState()
                else
                    hideThenShowCallerIdPopup()
            }
            if (!canOpenAfterCall) {
                logger.logInfo("audioState onReceive user preferences isShowAfterCall no granted DON'T show AfterCAll", tagName)
                clearState()
            }
        } catch (e: Exception) {
            logger.logError("audioState onReceive startActivity ACMainActivity error: ${e.printStackTrace()}", tagName)
            clearState()
        }
    }

    // Helper method for clean state management
    private fun clearState() {
        // This resets every piece of tracked call state and closes the popup if it is in a VOIP
        // call. It also clears the stored phone number preference.
        logger.logDebug("audioState onReceive clearState reset all values", tagName)
        callStartTime = null
        ringStartTime = null
        phoneNumber = null
        phoneStateType = null

        // The popup has to be closed before phoneCallType is set to null, because the close call
        // passes the current type.
        closeCallerIdPopup(phoneCallType)
        phoneCallType = null
        updatePreferencesUseCase.updatePhoneNumber(null)
    }

    /**
     * Stored preferences are copied into the injected session configuration, and then ads are
     * initialized. If nothing is stored, the current session values stay as they are.
     */
    private fun updateSessionConfiguration(context: Context, isFromBackground: Boolean) {
        try {
            // The flag is set before any work is done, so a failure further down is not retried on
            // later broadcasts.
            isSessionUpdated = true
            ACLogger.setUpLoggerLevel(getPreferencesUseCase.getLoggerLevel())
            getPreferencesUseCase.getSessionConfiguration()?.run {
                sessionConfiguration.apply {
                    adsConfiguration = this@run.adsConfiguration
                    isShowAfterCallGranted = this@run.isShowAfterCallGranted
                    navigationConfiguration = this@run.navigationConfiguration
                    environment = this@run.environment
                    isVOIPEnabled = this@run.isVOIPEnabled
                }
            }
            // This is written even when no stored configuration was found. It reflects whether
            // this broadcast had to initialize Koin.
            sessionConfiguration.isLaunchedFromBackground = isFromBackground
            sessionConfiguration.initializeAds(context)
            logger.logDebug("on phoneState received updateSessionConfiguration: $sessionConfiguration and LoggerLevel: ${ACLogger.loggerLevel}}", tagName)
        } catch (ex: Exception) {
            logger.logWarning("Error on phoneState received updateSessionConfiguration and LoggerLevel: ${ex.printStackTrace()}", tagName)
        }
    }
}
