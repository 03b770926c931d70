/*
 * Single-method contract supplying reminders as a flow, so a lambda can implement it.
 */
package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.domain.models.ACReminder
import kotlinx.coroutines.flow.Flow

/**
 * Call it as useCase().
 */
fun interface ACGetRemindersUseCase {
    operator fun invoke(): Flow<List<ACReminder>>
}
