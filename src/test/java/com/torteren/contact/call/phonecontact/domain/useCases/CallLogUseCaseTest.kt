package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.data.dataSources.CallsLogDataSource
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.BLOCKED_TYPE
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.INCOMING_TYPE
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.MISSED_TYPE
import com.torteren.contact.call.phonecontact.domain.models.CallLogType.OUTGOING_TYPE
import com.torteren.contact.call.phonecontact.testing.AppTest
import com.torteren.contact.call.phonecontact.testing.logCall
import com.torteren.contact.call.phonecontact.testing.saveContact
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

/** The calls log read from the call-log provider: call types, the latest call per number, a number's own log. */
class CallLogUseCaseTest : AppTest() {

    @Test fun theLogReadsEachRowsTypeNewestFirstAndSkipsRowsWithoutANumber() {
        (0..7).forEach { type -> logCall(app, "65055500$type$type", type, 0, 1_000L * type) }
        logCall(app, "", 1, 0, 9_000)

        val calls = runBlocking { get<CallsLogDataSource>(CallsLogDataSource::class.java)() }

        assertEquals(listOf(OUTGOING_TYPE, BLOCKED_TYPE, INCOMING_TYPE, BLOCKED_TYPE, MISSED_TYPE, OUTGOING_TYPE, INCOMING_TYPE, BLOCKED_TYPE),
            calls.map { it.callType })
        assertEquals("6505550077", calls.first().phoneNumber)
    }

    @Test fun eachNumberShowsItsLatestCallWithItsContactAndOpensEveryCallOfThatNumber() {
        returningUser()
        saveContact("Bob", "Zed", "6502530000")
        logCall(app, "+1 650-253-0000", 1, 10, 1_000)
        logCall(app, "6505559999", 3, 0, 2_000)
        logCall(app, "6502530000", 2, 65, 3_000)
        val useCase = get<GetCallLogUseCase>(GetCallLogUseCase::class.java)

        val latest = runBlocking { useCase.getCallsLog().first { it.isNotEmpty() } }
        assertEquals(listOf("Bob Zed 65", "6505559999 0"), latest.map { "${it.contactFullName.ifBlank { it.phoneNumber }} ${it.duration}" })

        val bobs = runBlocking { useCase.phoneCallsLog("(650) 253-0000").first { it.isNotEmpty() } }
        assertEquals(listOf(3_000L, 1_000L), bobs.map { it.date })
    }
}
