/*
 * Tracks the current call's ACCallLog and the active VoIP app, and keeps the log stamped with that
 * app's name, caller, icon and package. The two updates can arrive in either order:
 * updateCallDetail merges a new log into any existing one and then reapplies a stored app, while
 * updateCallApp stores the app and stamps it onto the log only if a log already exists. clear
 * resets both.
 */
package com.milavia.aftercall.commons.calllog

import com.milavia.aftercall.domain.models.ACCallApp
import com.milavia.aftercall.domain.models.ACCallLog

class CallerInfo {
    // Call Detail
    var currentCallLog: ACCallLog? = null
        private set

    // Call App
    var currentCallApp: ACCallApp? = null
        private set

    fun updateCallDetail(callLog: ACCallLog?) {
        callLog?.let {
            // On a merge the first phone number seen is kept and the start and end times come from
            // the new log.
            currentCallLog = if (currentCallLog != null) {
                it.copy(
                    phoneNumber = currentCallLog?.phoneNumber ?: it.phoneNumber,
                    startTime = it.startTime,
                    endTime = it.endTime
                )
            } else {
                it.copy()
            }
        }
        // Reapplied after the merge because copying the incoming log would otherwise replace the
        // VoIP fields with the incoming log's values.
        this.currentCallApp?.let {
            currentCallLog = currentCallLog?.copy(
                voipAppName = this.currentCallApp?.appName,
                voipCaller = this.currentCallApp?.currentCaller,
                voipAppIcon = this.currentCallApp?.appIcon,
                voipAppPackageName = this.currentCallApp?.packageName
            )
        }
    }

    fun updateCallApp(callApp: ACCallApp?) {
        this.currentCallApp = callApp
        // A null app is stored, but the log keeps whatever VoIP fields it already had.
        currentCallApp?.let {
            currentCallLog = currentCallLog?.copy(
                voipAppName = this.currentCallApp?.appName,
                voipCaller = this.currentCallApp?.currentCaller,
                voipAppIcon = this.currentCallApp?.appIcon,
                voipAppPackageName = this.currentCallApp?.packageName
            )
        }
    }

    fun clear() {
        currentCallLog = null
        currentCallApp = null
    }
}
