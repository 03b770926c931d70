/*
 * Suspending conversion of CallLogModel records into ItemInfoCall items, so implementations may do
 * slow work before returning.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.presentation.afterCall.home.models.ItemInfoCall

interface CallLogToItemInfoCallsMapper {
    suspend fun map(items: List<CallLogModel>): List<ItemInfoCall>
}
