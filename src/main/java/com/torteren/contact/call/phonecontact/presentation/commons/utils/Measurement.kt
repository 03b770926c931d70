/*
 * Inline wrappers that run a block, log its elapsed wall-clock time under the given tag, and
 * return the block's result unchanged.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.util.Log

inline fun <T> measureExecutionTime(tag: String, block: () -> T): T {
    val startTime = System.nanoTime()
    return block().also {
        val timeElapsed = System.nanoTime() - startTime
        // Integer division truncates, so 1,999,999 ns is logged as 1ms. Nothing is logged if the
        // block throws or returns non-locally.
        Log.d("Measurement", "$tag execution time: ${timeElapsed / 1000000}ms")
    }
}

/**
 * This is the suspending variant, so any time spent suspended inside the block counts toward the
 * logged duration.
 */
suspend inline fun <T> measureSuspendedExecutionTime(tag: String, block: suspend () -> T): T {
    val startTime = System.nanoTime()
    return block().also {
        val timeElapsed = System.nanoTime() - startTime
        Log.d("Measurement", "$tag execution time: ${timeElapsed / 1000000}ms")
    }
}
