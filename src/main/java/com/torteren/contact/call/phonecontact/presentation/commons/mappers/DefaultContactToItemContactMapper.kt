/*
 * Merges all the contact lists in the map into one flat list, ignoring the map's keys, and splits
 * it into sections by the first character of each normalized full name. Sections follow in sorted
 * key order. Each section starts with an ItemHeader and its contacts are ordered by the comparator
 * built from the sort criteria. The work runs on the IO dispatcher and is timed.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import android.util.Log
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.models.ItemHeader
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureExecutionTime
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultContactToItemContactMapper(
    private val contactsSorter: ContactsSorter
) : ContactToItemContactMapper {

    override suspend fun map(
        items: Map<Int, List<Contact>>,
        contactsSortCriteria: List<ContactsSortCriteria>
    ): List<Item> = withContext(Dispatchers.IO) {
        // Declared outside the try so that, if an exception is only logged, whatever was appended
        // before it is still returned.
        val list = arrayListOf<Item>()
        try {
            measureExecutionTime(tag = "DefaultContactToItemContactMapper items ${items.size}") {
                items.values.flatten().groupBy {
                    val firstLetterKey = it.getContactFullName().normalize().firstOrNull()?.toString()
                    // An empty or blank first character falls into the "*" section, and sorted
                    // string order puts "*" (code 42) before letters like "A" (65).
                    if (firstLetterKey.isNullOrBlank()) {
                        "*"
                    } else {
                        firstLetterKey
                    }
                }.toSortedMap().forEach { (letterKey, items) ->
                    list.add(ItemHeader(title = letterKey))
                    list += items.sortedWith(contactsSorter.contactsComparator(contactsSortCriteria))
                }
            }
        } catch (e: Exception) {
            Log.d(getTagName(this), "Error map Contacts to Items: ${e.printStackTrace()}")
        }
        return@withContext list
    }
}
