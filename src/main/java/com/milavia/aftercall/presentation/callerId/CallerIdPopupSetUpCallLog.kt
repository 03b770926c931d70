/*
 * Writes the last-call row of the popup binding from a Triple. The first element is inserted into
 * a formatted string resource, the second supplies the type icon, and the third is shown as-is.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.R
import com.milavia.aftercall.domain.models.ACCallLogType
import kotlinx.coroutines.CoroutineScope

internal data class CallerIdPopupSetUpCallLog(
    private val popup: CallerIdPopup,
    private val triple: Triple<String, ACCallLogType, String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Day, type icon and time of the last call
        popup.binding.acLastCallDay.text = popup.context
            .getString(R.string.ac_last_call_date_text_formated, triple.first)
        // The icon goes on the start side only; the three zeros leave the other sides without a
        // drawable.
        popup.binding.acLastCallType.setCompoundDrawablesWithIntrinsicBounds(
            triple.second.iconResource, 0, 0, 0
        )
        popup.binding.acLastCallTime.text = triple.third
    }
}
