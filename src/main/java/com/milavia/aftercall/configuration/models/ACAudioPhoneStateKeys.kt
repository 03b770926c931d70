/*
 * String constants for the audio phone state intents: one action name, two extra keys for the
 * state and the incoming number, and three phone state values.
 */
package com.milavia.aftercall.configuration.models

/**
 * Keys used for the audio phone state intents.
 * */
object ACAudioPhoneStateKeys {

    const val AC_ACTION_AUDIO_PHONE_STATE = "com.milavia.aftercall.action.AUDIO_PHONE_STATE"
    const val AC_PHONE_STATE_EXTRA = "AC_PHONE_STATE_EXTRA"
    const val AC_PHONE_STATE_EXTRA_INCOMING_NUMBER = "AC_PHONE_STATE_EXTRA_INCOMING_NUMBER"

    const val AC_PHONE_STATE_IDLE = "AC_PHONE_STATE_IDLE"
    const val AC_PHONE_STATE_OFFHOOK = "AC_PHONE_STATE_OFFHOOK"
    const val AC_PHONE_STATE_RINGING = "AC_PHONE_STATE_RINGING"

}
