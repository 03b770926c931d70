/*
 * Receives each (contact, phone number) pair emitted by the contact lookup and pushes it into the
 * CallerIdPopup. It logs the fetched contact, then fills call log info, image, name and contact
 * type, in that order. The contact (first) feeds the first three popup calls, while only the phone
 * number (second) drives setupContactType. Every emission repeats the whole sequence of popup
 * calls.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal data class CallerIdPopupContactCollector(
    private val popup: CallerIdPopup,
    private val callLog: ACCallLog,
    private val scope: CoroutineScope
) : FlowCollector<Pair<ACContact?, ACPhoneNumber?>> {

    override suspend fun emit(value: Pair<ACContact?, ACPhoneNumber?>) {
        popup.logger.logDebug(
            """
                                Contact fetched for CallLog:
                                $callLog
                                ${value.first}
                            """.trimIndent(),
            scope.getTagName()
        )
        popup.parseCallLogInfo(context = popup.context, callLog = callLog,
            contact = value.first
        )
        popup.updateContactImage(contact = value.first, callLog = callLog)
        popup.setUpContactName(
            contactInfo = popup.parseContactName(
                context = popup.context, callLog = callLog,
                contact = value.first
            )
        )
        popup.setupContactType(phoneNumber = value.second, callLog = callLog)
    }
}
