/*
 * Exposes a cold Flow that reads the stored reminders on the main dispatcher and removes those
 * whose date passes isOneHourOrMoreBeforeNow. It writes the shortened list back through the update
 * use case, then emits it. Any exception produces an empty list instead of an error.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.extensions.isOneHourOrMoreBeforeNow
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.domain.useCases.ACGetRemindersUseCase
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ACDefaultGetRemindersUseCase(
    private val logger: ACLogger,
    private val getPreferencesUseCase: ACGetPreferencesUseCase,
    private val updatePreferencesUseCase: ACUpdatePreferencesUseCase
) : ACGetRemindersUseCase {
    /**
     * Each collect reruns the read, prune and save steps and emits exactly once.
     */
    override fun invoke(): Flow<List<ACReminder>> = flow {
        val reminders = try {
            withContext(Dispatchers.Main) {
                getPreferencesUseCase.getReminders()
            }.filterAvailableReminders()
        } catch (error: Exception) {
            error.printStackTrace()
            logger.logWarning("error fetching current reminders: ${Unit}", getTagName())
            emptyList()
        }
        emit(reminders)
    }

    // Drops reminders dated an hour or more ago and persists the list when anything was removed.
    private suspend fun List<ACReminder>.filterAvailableReminders(): List<ACReminder> {
        val filteredReminders = filter { it.date.isOneHourOrMoreBeforeNow().not() }

        // Sizes are enough because filter only removes: with 5 stored and 2 stale, 3 remain and
        // the write runs. Equal sizes skip the write.
        if (filteredReminders.size != this.size) {
            withContext(Dispatchers.Main) {
                updatePreferencesUseCase.updateReminders(filteredReminders)
            }
        }

        return filteredReminders
    }
}
