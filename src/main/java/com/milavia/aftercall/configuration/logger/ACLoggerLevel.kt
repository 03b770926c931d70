package com.milavia.aftercall.configuration.logger

import java.io.Serializable

/**
 * Enumeration used to select the logger level.
 * */
enum class ACLoggerLevel: Serializable {
    /**
     * Java serializes enums by name, so renaming an entry breaks values that were stored before.
     */
    NOTHING, ANALYTICS, ERROR, WARNING, INFO, DEBUG
}
