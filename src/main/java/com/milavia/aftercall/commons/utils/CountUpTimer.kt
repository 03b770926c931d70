/*
 * Converts CountDownTimer's remaining-time ticks into elapsed whole seconds about once per second;
 * with duration 5000 and 3000 left, subclasses get 2, and onFinish reports 5.
 */
package com.milavia.aftercall.commons.utils

import android.os.CountDownTimer

abstract class CountUpTimer protected constructor(private val duration: Long) :
    CountDownTimer(duration, INTERVAL_MS) {
    override fun onTick(millisUntilFinished: Long) {
        val second = ((duration - millisUntilFinished) / 1000).toInt()
        onTick(second)
    }

    override fun onFinish() {
        val second = (duration / 1000).toInt()
        onTick(second)
    }

    abstract fun onTick(second: Int)

    companion object {
        private const val INTERVAL_MS = 1000L
    }
}
