/*
 * Checks the call log as the data source reads it from the call-log provider and as the use case
 * groups it. The data source returns rows newest first, with each row's type mapped to the app's
 * call types. The use case exposes flows of the latest call per number and of one number's calls.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.data.dataSources.CallsLogDataSource
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.BLOCKED_TYPE
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.INCOMING_TYPE
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.MISSED_TYPE
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.OUTGOING_TYPE
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.logCall
import com.torteren.contact.call.phonecontact.testing.saveContact
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** The calls log read from the call-log provider: every call type, newest first, rows without a number left out, one number however written. */
class CallLogUseCaseTest : AppTest() {

    @Test fun theLogReadsEachRowsTypeNewestFirstAndSkipsRowsWithoutANumber() {
        (0..7).forEach { type -> logCall("65055500$type$type", type, 0, 1_000L * type) }
        // This is the newest row of all, but its number is empty, so it is skipped and 6505550077
        // comes first.
        logCall("", 1, 0, 9_000)

        val calls = runBlocking { get<CallsLogDataSource>(CallsLogDataSource::class.java)() }

        assertEquals(listOf(OUTGOING_TYPE, BLOCKED_TYPE, INCOMING_TYPE, BLOCKED_TYPE, MISSED_TYPE, OUTGOING_TYPE, INCOMING_TYPE, BLOCKED_TYPE),
            calls.map { it.callType })
        assertEquals("6505550077", calls.first().phoneNumber)
    }

    /** The job test's calls spell the number alike; here one is written with +1 and dashes, and the log is asked for in brackets. */
    @Test fun aNumberWrittenOtherwiseIsStillTheContactsNumberInTheLogAndItsOwnLog() {
        returningUser()
        saveContact(Contact(firstName = "Bob", surName = "Zed", contactPhoneNumbers = listOf(PhoneNumber("6502530000"))))
        logCall("+1 650-253-0000", 1, 10, 1_000)
        logCall("6502530000", 2, 65, 3_000)
        val useCase = get<GetCallLogUseCase>(GetCallLogUseCase::class.java)

        // Waits past any empty emissions for the first non-empty list.
        val latest = runBlocking { useCase.getCallsLog().first { it.isNotEmpty() } }
        // Both calls fold into one entry named after Bob, carrying the newer call's duration, 65.
        assertEquals(listOf("Bob Zed 65"), latest.map { "${it.contactFullName.ifBlank { it.phoneNumber }} ${it.duration}" })

        val bobs = runBlocking { useCase.phoneCallsLog("(650) 253-0000").first { it.isNotEmpty() } }
        // Both calls come back, newest first.
        assertEquals(listOf(3_000L, 1_000L), bobs.map { it.date })
    }
}
