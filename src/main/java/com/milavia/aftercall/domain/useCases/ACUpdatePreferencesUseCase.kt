/*
 * Contract for writing user preferences one setting at a time, covering first-open markers,
 * session and logger configuration, and the reminder list. The reminder use cases in this code
 * read the stored list, change it, and pass the whole list back to updateReminders.
 */
package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.models.ACReminder

interface ACUpdatePreferencesUseCase {
    fun updateFirstOpenTime(date: Long)
    fun updatePhoneNumber(phoneNumber: String?)
    fun updateSessionConfiguration(configuration: ACSessionConfiguration)
    fun updateLoggerLevel(loggerLevel: ACLoggerLevel)
    fun updateIsFirstOpenAfter7days(isOpen: Boolean)
    fun updateIsFirstOpenAfter14days(isOpen: Boolean)
    fun updateIsFirstOpenAfter30days(isOpen: Boolean)
    fun updateReminders(updateReminders: List<ACReminder>)
}
