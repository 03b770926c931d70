package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.domain.models.ACReminder
import kotlinx.coroutines.flow.Flow

/**
 * Call it as useCase(). An emitted list may be null, which differs from empty.
 */
fun interface ACGetRemindersUseCase {
    operator fun invoke(): Flow<List<ACReminder>?>
}
