/*
 * Shows call timing in the contact-call toolbar according to the call log's state: with no start
 * time it shows the national-format number, while running it shows a ticking duration, and after
 * the end it shows a fixed formatted duration. The activity's countUpTimer field is shared across
 * calls, so each branch that starts or finishes a call cancels the old timer first and leaves at
 * most one running.
 */
package com.milavia.aftercall.presentation.main

import androidx.lifecycle.lifecycleScope
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.extensions.formatNumberToNational
import com.milavia.aftercall.commons.utils.CountUpTimer
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ACMainActivity.setUpCallDuration(
    callLog: ACCallLog,
    scope: CoroutineScope
) {
    if (callLog.startTime == null) {
        binding.acToolbarContactCall.acTvCallLogInfoDuration.setText(
            callLog.phoneNumber?.formatNumberToNational() ?: ""
        )
    } else if (callLog.endTime == null) {
        // Cancel before replacing so repeated calls for an ongoing call don't leave a second timer
        // updating the same view.
        countUpTimer?.cancel()
        countUpTimer = null // Resetear referencia
        countUpTimer = object : CountUpTimer(duration = 9999999) {
            // The tick count is ignored: each tick re-reads callLog.durationFormatted, so the text
            // follows whatever that property computes at that moment.
            override fun onTick(second: Int) {
                // Ticks may arrive off the main thread, so the view update is posted to
                // Dispatchers.Main in the activity's lifecycle scope.
                lifecycleScope.launch(Dispatchers.Main) {
                    callLog.durationFormatted.let { duration ->
                        binding.acToolbarContactCall.acTvCallLogInfoDuration.setText(
                            duration
                        )
                        logger.logDebug(
                            "setUpCallDuration tick: $duration",
                            getTagName()
                        )
                    }
                }
            }
        }
        countUpTimer?.start()
    } else {
        // The call has ended, so the live timer must stop or it would overwrite the final duration
        // on its next tick.
        countUpTimer?.cancel()
        countUpTimer = null
        this.getString(
            R.string.duration_formated,
            callLog.durationFormatted
        ).let { duration ->
            binding.acToolbarContactCall.acTvCallLogInfoDuration.setText(
                duration
            )
            logger.logDebug(
                "setUpCallDuration duration: $duration",
                scope.getTagName()
            )
        }
    }
}
