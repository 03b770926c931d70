/*
 * Writes settings into the preferences data source under fixed keys. The session configuration,
 * logger level and reminders are serialized to JSON with a new Gson per call. The first-open time,
 * flags and phone number are stored directly. The JSON writers catch and log any exception, so a
 * failed write leaves the earlier value. The direct writers have no such guard.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import com.google.gson.Gson
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource.Key
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACUpdatePreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

internal class ACDefaultUpdatePreferencesUseCase(
    private val logger: ACLogger,
    private val preferencesDataSource: ACPreferencesDataSource
) : ACUpdatePreferencesUseCase {
    override fun updateSessionConfiguration(configuration: ACSessionConfiguration) {
        try {
            // Stores the Gson JSON of the whole configuration object, so every serializable field
            // of the class is written together.
            preferencesDataSource.putString(
                Key.SESSION_CONFIGURATION,
                Gson().toJson(configuration)
            )
        } catch (error: Exception) {
            error.printStackTrace()
            logger.logWarning("error updating preferences sessionConfiguration: ${Unit}", getTagName())
        }
    }

    override fun updateLoggerLevel(loggerLevel: ACLoggerLevel) {
        try {
            // Stored as Gson JSON rather than as a plain string, so whatever reads this key must
            // decode it the same way.
            preferencesDataSource.putString(
                Key.LOGGER_LEVEL,
                Gson().toJson(loggerLevel)
            )
        } catch (error: Exception) {
            error.printStackTrace()
            logger.logWarning("error updating preferences LoggerLevel: ${Unit}", getTagName())
        }
    }

    /**
     * Replaces the whole stored list. An empty list is written as JSON [] and the key is not
     * removed. ACDefaultGetRemindersUseCase calls this with its pruned list.
     */
    override fun updateReminders(updateReminders: List<ACReminder>) {
        try {
            preferencesDataSource.putString(Key.REMINDERS, Gson().toJson(updateReminders))
        } catch (error: Exception) {
            error.printStackTrace()
            logger.logWarning("error updating preferences Reminders: ${Unit}", getTagName())
        }
    }

    /**
     * Unlike the JSON writers above, this and the boolean writers below have no try/catch, so a
     * data source exception reaches the caller.
     */
    override fun updateFirstOpenTime(date: Long) {
        preferencesDataSource.putLong(Key.FIRST_OPEN_TIME, date)
    }

    override fun updateIsFirstOpenAfter7days(isOpen: Boolean) {
        preferencesDataSource.putBoolean(Key.IS_FIRST_OPEN_AFTER_7_DAYS, isOpen)
    }

    override fun updateIsFirstOpenAfter14days(isOpen: Boolean) {
        preferencesDataSource.putBoolean(Key.IS_FIRST_OPEN_AFTER_14_DAYS, isOpen)
    }

    override fun updateIsFirstOpenAfter30days(isOpen: Boolean) {
        preferencesDataSource.putBoolean(Key.IS_FIRST_OPEN_AFTER_30_DAYS, isOpen)
    }

    override fun updatePhoneNumber(phoneNumber: String?) {
        // A null phone number is stored as an empty string, so a stored value cannot tell null
        // apart from an empty number.
        preferencesDataSource.putString(Key.PHONE_NUMBER, phoneNumber.orEmpty())
    }
}
