/*
 * Declares the preference reads the library relies on: a nullable session configuration, the
 * logger level, the reminders, a first-open time as a Long, three first-open flags and a nullable
 * phone number.
 */
package com.milavia.aftercall.domain.useCases

import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.domain.models.ACReminder

interface ACGetPreferencesUseCase {
    fun getSessionConfiguration(): ACSessionConfiguration?
    fun getLoggerLevel(): ACLoggerLevel
    fun getReminders(): List<ACReminder>
    fun getFirstOpenTime(): Long
    fun isFirstOpenAfter7days(): Boolean
    fun getUpdateIsFirstOpenAfter14days(): Boolean
    fun getUpdateIsFirstOpenAfter30days(): Boolean
    fun getPhoneNumber(): String?
}
