/*
 * Filters library messages against one process-wide level, ERROR until setUpLoggerLevel changes
 * it, and writes them to Android Log.
 */
package com.milavia.aftercall.commons

import android.util.Log
import com.milavia.aftercall.configuration.logger.ACLoggerLevel

object ACLogger {

    var loggerLevel: ACLoggerLevel = ACLoggerLevel.ERROR
        private set

    private const val DEFAULT_TAG = "AfterCallLibrary"

    fun setUpLoggerLevel (level: ACLoggerLevel) {
        loggerLevel = level
    }

     /**
      * Prints only when the level is exactly DEBUG; the other methods instead compare enum
      * declaration order.
      */
     fun logDebug (message: String, tag: String = DEFAULT_TAG) {
        if (loggerLevel == ACLoggerLevel.DEBUG) {
            Log.d(tag, "$DEFAULT_TAG - $message")
        }
    }

     fun logInfo (message: String, tag: String = DEFAULT_TAG) {
        // Prints when the current level is declared at or after INFO; every message is prefixed
        // with the default tag even when a custom tag is passed.
        if (loggerLevel >= ACLoggerLevel.INFO) {
            Log.i(tag, "$DEFAULT_TAG - $message")
        }
    }

     fun logWarning (message: String, tag: String = DEFAULT_TAG) {
        if (loggerLevel >= ACLoggerLevel.WARNING) {
            Log.w(tag, "$DEFAULT_TAG - $message")
        }
    }

    fun logError (message: String, tag: String = DEFAULT_TAG) {
        if (loggerLevel >= ACLoggerLevel.ERROR) {
            Log.e(tag, "$DEFAULT_TAG - $message")
        }
    }

    fun logAnalytics (message: String, tag: String = DEFAULT_TAG) {
        // Written at info priority but gated by ANALYTICS.
        if (loggerLevel >= ACLoggerLevel.ANALYTICS) {
            Log.i(tag, "$DEFAULT_TAG - $message")
        }
    }

}
