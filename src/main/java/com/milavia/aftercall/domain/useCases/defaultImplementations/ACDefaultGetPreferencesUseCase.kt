/*
 * Turns stored preferences into typed values. The session configuration, the logger level and the
 * reminders are JSON text decoded with Gson. The first-open time, the day-count flags and the
 * phone number are read directly. For each JSON reader, missing or blank text gives a fallback,
 * and any exception is logged as a warning and gives the same fallback.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.configuration.logger.ACLoggerLevel
import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import com.milavia.aftercall.configuration.session.defaultImplementations.ACDefaultSessionConfiguration
import com.milavia.aftercall.data.dataSources.ACPreferencesDataSource
import com.milavia.aftercall.domain.models.ACReminder
import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import com.milavia.aftercall.presentation.commons.extensions.getTagName

class ACDefaultGetPreferencesUseCase(
    private val logger: ACLogger,
    private val preferencesDataSource: ACPreferencesDataSource,
) : ACGetPreferencesUseCase {

    /**
     * Falls back to null. Decoding targets the concrete ACDefaultSessionConfiguration class,
     * because Gson must instantiate a concrete type rather than the declared return type.
     */
    override fun getSessionConfiguration(): ACSessionConfiguration? {
        return try {
            preferencesDataSource.getString(ACPreferencesDataSource.Key.SESSION_CONFIGURATION)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    Gson().fromJson(it, ACDefaultSessionConfiguration::class.java)
                }
        } catch (ex: Exception) {
            logger.logWarning("error get sessionConfiguration preferences $ex", getTagName())
            return null
        }
    }

    override fun getLoggerLevel(): ACLoggerLevel {
        return try {
            preferencesDataSource.getString(ACPreferencesDataSource.Key.LOGGER_LEVEL)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // If Gson yields null, for example for the text "null", the !! throws. The
                    // catch then returns NOTHING, the same value used when nothing is stored.
                    Gson().fromJson(it, ACLoggerLevel::class.java)!!
                } ?: ACLoggerLevel.NOTHING
        } catch (ex: Exception) {
            logger.logWarning("error get loggerLevel preferences $ex", getTagName())
            return ACLoggerLevel.NOTHING
        }
    }

    override fun getReminders(): List<ACReminder> {
        return try {
            preferencesDataSource.getString(ACPreferencesDataSource.Key.REMINDERS)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // The TypeToken keeps the element type, which List<ACReminder> loses at
                    // runtime; without it, Gson would build generic maps instead of ACReminder
                    // objects. A null result trips !! and ends in an empty list.
                    Gson().fromJson<List<ACReminder>>(it, object : TypeToken<List<ACReminder>>() {}.type)!!
                } ?: emptyList()
        } catch (ex: Exception) {
            logger.logWarning("error get reminders preferences $ex", getTagName())
            return emptyList()
        }
    }

    override fun getFirstOpenTime(): Long {
        // Unlike the JSON readers, this has no try/catch, so a failure in the data source reaches
        // the caller.
        return preferencesDataSource.getLong(ACPreferencesDataSource.Key.FIRST_OPEN_TIME)
    }

    /**
     * Passes false as the fallback, so this reads false until the flag has been stored.
     */
    override fun isFirstOpenAfter7days(): Boolean {
        return preferencesDataSource.getBoolean(
            ACPreferencesDataSource.Key.IS_FIRST_OPEN_AFTER_7_DAYS,
            false
        )
    }

    /**
     * Uses the same false fallback as the 7-day flag.
     */
    override fun getUpdateIsFirstOpenAfter14days(): Boolean {
        return preferencesDataSource.getBoolean(
            ACPreferencesDataSource.Key.IS_FIRST_OPEN_AFTER_14_DAYS,
            false
        )
    }

    /**
     * Uses the same false fallback as the 7-day flag.
     */
    override fun getUpdateIsFirstOpenAfter30days(): Boolean {
        return preferencesDataSource.getBoolean(
            ACPreferencesDataSource.Key.IS_FIRST_OPEN_AFTER_30_DAYS,
            false
        )
    }

    override fun getPhoneNumber(): String? {
        // The nullable string is returned unchanged, without the blank check or try/catch the JSON
        // readers use.
        return preferencesDataSource.getString(ACPreferencesDataSource.Key.PHONE_NUMBER)
    }
}
