/*
 * Contract that turns call log models into a display list of Item, as a suspending call.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item

interface CallLogToItemCallLogMapper {

    suspend fun map(
        items: List<CallLogModel>,
    ): List<Item>
}
