/*
 * Builds the call summary cards for the current calendar month: a help card, a total card, then
 * one card per CallLogType. Calls are first narrowed to this month, then counted and their
 * durations summed, once for all calls and once per type.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import android.content.Context
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.domain.models.CallLogType
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.models.ItemInfoCall
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.models.ItemInfoCallsType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.formattedToTimeDuration
import java.util.Calendar

class DefaultCallLogToItemInfoCallsMapper(
    private val context: Context,
) : CallLogToItemInfoCallsMapper {

    /**
     * The help item, this month's total, then one item per call type with this month's count and duration.
     */
    override suspend fun map(items: List<CallLogModel>): List<ItemInfoCall> {
        val thisMonth = filterCallsThisMonth(items)
        // formattedToTimeDuration turns the summed duration into the text for the summary string.
        val (calls, duration) = callLogInfoByType(thisMonth)
        return listOf(
            ItemInfoCall(title = context.getString(R.string.title_help_to_identify), type = ItemInfoCallsType.HELP_INFO),
            ItemInfoCall(
                title = context.getString(R.string.total_calls_info_summary, calls, duration.formattedToTimeDuration()),
                type = ItemInfoCallsType.SUMMARY
            )
        ) + CallLogType.entries.map { type ->
            val (typeCalls, typeDuration) = callLogInfoByType(thisMonth.filter { it.callType == type })
            ItemInfoCall(
                title = context.getString(type.descriptionResource),
                description = itemInfoDescriptionByType(type, typeCalls, typeDuration.formattedToTimeDuration()),
                type = when (type) {
                    // This when covers every CallLogType, so a new entry needs its own mapping
                    // here.
                    CallLogType.OUTGOING_TYPE -> ItemInfoCallsType.OUTGOING_CALLS
                    CallLogType.INCOMING_TYPE -> ItemInfoCallsType.INCOMING_CALLS
                    CallLogType.MISSED_TYPE -> ItemInfoCallsType.MISSED_CALLS
                    CallLogType.BLOCKED_TYPE -> ItemInfoCallsType.BLOCKED_CALLS
                }
            )
        }
    }

    /**
     * Month and year are read once, when the mapper is built, so an instance kept past a month
     * boundary keeps filtering by the month it was created in.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH)

    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    private fun filterCallsThisMonth(callsLog: List<CallLogModel>): List<CallLogModel> =
        callsLog.filter {
            // A fresh Calendar in the default time zone converts the millisecond date, and both
            // month and year must match, so the same month of another year is left out.
            Calendar.getInstance().let { calendar ->
                calendar.timeInMillis = it.date
                calendar.get(Calendar.MONTH) == currentMonth &&
                        calendar.get(Calendar.YEAR) == currentYear
            }
        }

    private fun callLogInfoByType(callsLog: List<CallLogModel>): Pair<Int, Long> =
        if (callsLog.isNotEmpty()) countTotalCalls(callsLog) to calculateTotalDuration(callsLog)
        else 0 to 0L

    private fun calculateTotalDuration(callsLog: List<CallLogModel>): Long =
        callsLog.fold(0L) { total, call -> total + call.duration }

    private fun countTotalCalls(callsLog: List<CallLogModel>): Int =
        callsLog.size

    private fun itemInfoDescriptionByType(
        type: CallLogType,
        calls: Int,
        duration: String,
    ): String =
        when (type) {
            CallLogType.OUTGOING_TYPE -> context.getString(R.string.outgoing_calls_info_summary)
            CallLogType.INCOMING_TYPE -> context.getString(R.string.incoming_calls_info_summary)
            CallLogType.MISSED_TYPE -> context.getString(R.string.missed_calls_info_summary)
            CallLogType.BLOCKED_TYPE -> context.getString(R.string.blocked_calls_info_summary)
        }.let { String.format(it, calls, duration) }
}
