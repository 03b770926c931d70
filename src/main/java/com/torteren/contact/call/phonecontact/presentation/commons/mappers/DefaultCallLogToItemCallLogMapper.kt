/*
 * Turns a flat call log into a sectioned list on the IO dispatcher: each call is bucketed as
 * today, yesterday or older, and the result holds one ItemHeader per bucket followed by that
 * bucket's calls. An empty input gives an empty list with no headers.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import android.text.format.DateUtils
import android.util.Log
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ItemHeader
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.isYesterday
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureExecutionTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultCallLogToItemCallLogMapper : CallLogToItemCallLogMapper {

    override suspend fun map(
        items: List<CallLogModel>,
    ):
            List<Item> =
        withContext(Dispatchers.IO) {
            val mappingList = mutableListOf<Item>()

            measureExecutionTime("DefaultCallLogToItemCallLogMapper items ${items.size}") {
                items
                    /* Group by Date */
                    .groupBy { item ->
                        try {
                            // groupBy keeps buckets in the order their first call appears and
                            // keeps calls in input order. Example: calls dated today, last month,
                            // today give a today header, both today calls, then an older header
                            // and the old call.
                            return@groupBy when {
                                DateUtils.isToday(item.date) -> R.string.today
                                item.date.isYesterday() -> R.string.yesterday
                                else -> R.string.olders
                            }
                        } catch (ex: Exception) {
                            Log.d(getTagName(), "Error map CallLog to Items: ${ex.printStackTrace()}")
                            // A date that fails either check goes to the older bucket rather than
                            // stopping the mapping.
                            return@groupBy R.string.olders
                        }

                    }
                    .forEach { entry ->
                        mappingList.add(
                            ItemHeader(
                                titleKey = entry.key,
                            )
                        )
                        // The calls are added unchanged, which compiles only because CallLogModel
                        // is itself an Item.
                        mappingList.addAll(entry.value)
                    }
            }
            return@withContext mappingList
        }
}
