package com.milavia.aftercall.configuration.models

import java.io.Serializable

/**
 * Enumeration to select the environment of the library.
 * */
enum class ACEnvironment: Serializable {
    /**
     * Serialized by name, so renaming an entry breaks stored values.
     */
    DEV, PRE, QA, PRO
}
