/*
 * Runs a service that polls the system audio mode about once a second on a worker thread. When the
 * mode changes, it maps the transition to a phone-state string and broadcasts it to
 * `ACAudioModeReceiver`. `onCreate` makes sure Koin is set up before the lazy dependencies are
 * resolved, then starts the thread. `onStartCommand` promotes the service to the foreground when
 * given an intent and restarts the thread only if none is alive. The thread and `onDestroy` both
 * clear the shared `isRunning` flag, and `currentMode` holds the last mode the thread saw.
 */
package com.milavia.aftercall.commons.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.receivers.ACAudioModeReceiver
import com.milavia.aftercall.commons.remoteconfig.ACRemoteConfig
import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import com.milavia.aftercall.configuration.di.ACKoin
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.configuration.session.defaultImplementations.ACDefaultSessionConfiguration
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

class AcAudioMonitorService : Service() {

    /**
     * Kept in the companion so `isRunning` is one flag shared by every instance and readable
     * without binding to the service.
     */
    companion object {
        const val CHANNEL_ID = "VoipDetectionChannel"
        var isRunning = false
        private const val TAG = "com.milavia.aftercall.commons.services.VoipDetectionService"
    }

    /**
     * Lazy, so the Koin lookup happens only after `onCreate` has made sure Koin is initialized.
     */
    private val logger: ACLogger by lazy { ACKoin.getKoin().inject<ACLogger>().value }

    private val firebaseRemoteConfig: ACRemoteConfig by lazy {
        ACKoin.getKoin().inject<ACFirebaseRemoteConfig>().value
    }

    private val sessionConfiguration: ACSessionConfiguration by lazy {
        ACKoin.getKoin().inject<ACDefaultSessionConfiguration>().value
    }

    private val getPreferencesUseCase: ACGetPreferencesUseCase by lazy {
        ACKoin.getKoin().inject<ACGetPreferencesUseCase>().value
    }

    private var audioManager: AudioManager? = null
    private var internalThread: Thread? = null
    /**
     * Starts at 0, the value of `MODE_NORMAL`. A first poll in normal mode therefore does nothing,
     * while a first poll in any other mode counts as a change from normal.
     */
    private var currentMode = 0

    override fun onCreate() {
        super.onCreate()
        // Must be set before the thread starts, because the loop dereferences it with `!!`.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Koin has to be ready before any lazy property above is touched; this log call uses the
        // static `ACLogger` for that reason.
        if (!ACKoin.isKoinInitialize()) {
            ACLogger.logInfo(
                "phoneCall onReceive Koin for after call library is not initialize",
                this.getTagName()
            )
            ACKoin.initialize(applicationContext)
        }
        initializeMonitorThread()
        isRunning = true
    }

    private fun startForegroundService() {
        createNotificationChannel()

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.ac_voip_channel_title))
            .setContentText(getString(R.string.ac_voip_channel_content))
            .setSmallIcon(android.R.drawable.ic_menu_call)
            .build()

        try {
            // From Android Q the foreground service type is passed explicitly, here data sync;
            // both branches use notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this,
                    1,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(1, notification)
            }
        } catch (e: Exception) {
            // `ForegroundServiceStartNotAllowedException` exists only from API 31, hence the
            // version guard; any other exception is caught with no action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (e is ForegroundServiceStartNotAllowedException) {
                    // App not in a valid state to start a foreground service (e.g. started from background)
                    Log.e(
                        "TAG",
                        "startForegroundService: "
                    )
                }
            }
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O; creating a channel with an existing id
        // does not add a second one, so calling this on each start does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.ac_voip_channel_title),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(channel)
        }
    }

    private fun initializeMonitorThread() {
        // Keeps at most one live monitor: a running thread is left alone, and a finished one is
        // replaced. Interrupting an already-dead thread has no effect.
        if (internalThread != null && internalThread!!.isAlive) return
        internalThread?.interrupt()
        internalThread = Thread {
            try {
                // The condition is re-checked before every poll, and each poll ends with a
                // one-second sleep.
                while (isVOIPEnabled()) {
                    val mode = audioManager!!.mode
                    val isMicrophoneOn = !audioManager!!.isMicrophoneMute
                    val isSpeakerphoneOn = audioManager!!.isSpeakerphoneOn

                    // Only changes of mode are acted on; repeated polls in the same mode log and
                    // send nothing.
                    if (currentMode != mode) {
                        logger.logDebug(
                            "Audio Mode: $mode, Microphone On: $isMicrophoneOn, Speakerphone On: $isSpeakerphoneOn",
                            this.getTagName()
                        )
                        // The first matching branch wins. For example,
                        // `RINGTONE`→`IN_COMMUNICATION` with the microphone on sends OFFHOOK, but
                        // with it muted no branch matches and only the else log runs.
                        // `IN_COMMUNICATION`→`IN_CALL` sends OFFHOOK via the third branch.
                        when {
                            (currentMode == AudioManager.MODE_NORMAL ||
                                currentMode == AudioManager.MODE_RINGTONE) && mode == AudioManager.MODE_IN_COMMUNICATION && isMicrophoneOn -> {
                                logger.logDebug(
                                    "VoIP call detected: OFF_HOOK mode active.",
                                    this.getTagName()
                                )
                                sendPhoneState("AC_PHONE_STATE_OFFHOOK")
                            }

                            mode == AudioManager.MODE_RINGTONE -> {
                                logger.logDebug(
                                    "VoIP call detected: RINGING mode active.",
                                    this.getTagName()
                                )
                                sendPhoneState("AC_PHONE_STATE_RINGING")
                            }

                            mode == AudioManager.MODE_IN_CALL -> {
                                logger.logDebug(
                                    "VoIP call detected: IN_CALL mode active.",
                                    this.getTagName()
                                )
                                sendPhoneState("AC_PHONE_STATE_OFFHOOK")
                            }

                            (currentMode == AudioManager.MODE_RINGTONE || currentMode == AudioManager.MODE_IN_COMMUNICATION || currentMode == AudioManager.MODE_IN_CALL) && mode == AudioManager.MODE_NORMAL -> {
                                // Reached only on a return to normal from ringing, communication
                                // or in-call, e.g. `IN_CALL`→`NORMAL` sends IDLE.
                                logger.logDebug(
                                    "VoIP call detected: IDLE mode active.",
                                    this.getTagName()
                                )
                                sendPhoneState("AC_PHONE_STATE_IDLE")
                            }

                            else -> {
                                logger.logDebug(
                                    "VoIP call detected: $mode.",
                                    this.getTagName()
                                )
                            }
                        }
                        // Updated after the branch choice, so the next comparison is against this
                        // mode.
                        currentMode = mode
                    }

                    // An interrupt from `onDestroy` makes this sleep throw, which leaves the loop
                    // through the catch block.
                    Thread.sleep(1000)
                }
                // The exception thrown below sends control into the same catch block, so both ways
                // out finish with its stop, log and flag reset.
                stopSelf()
                isRunning = false
                throw InterruptedException("Interupted by User")
            } catch (e: InterruptedException) {
                Log.e(TAG, "Error in monitoring audio mode", e)
                // Restores the interrupt status that catching the exception cleared.
                Thread.currentThread().interrupt()
                stopSelf()
                logger.logDebug("VoIP Detection Service stopped.", this@AcAudioMonitorService.getTagName())
                isRunning = false
            }
        }
        internalThread!!.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.logDebug("VoIP Detection Service started.", this.getTagName())
        // Foreground promotion happens only when an intent is delivered.
        if (intent != null) {
            startForegroundService()
        }
        initializeMonitorThread()
        // The system will not recreate the service after killing it unless a new start request
        // arrives.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        // Wakes the thread from its sleep so it exits through the catch block.
        internalThread?.interrupt()
        logger.logDebug("VoIP Detection Service stopped.", this.getTagName())
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    /**
     * An explicit intent aimed at `ACAudioModeReceiver`'s class, carrying one of the OFFHOOK,
     * RINGING or IDLE strings in the `AC_PHONE_STATE_EXTRA` extra.
     */
    private fun sendPhoneState(state: String) {
        val intent = Intent(this, ACAudioModeReceiver::class.java)
        intent.action = "com.milavia.aftercall.action.AUDIO_PHONE_STATE"
        intent.putExtra("AC_PHONE_STATE_EXTRA", state)
        sendBroadcast(intent)
    }

    /**
     * The monitor loop keeps polling only while this returns true.
     */
    private fun isVOIPEnabled(): Boolean {
        return false
    }
}
