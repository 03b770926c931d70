/*
 * Maps each intent extra to the string key it is stored under.
 */
package com.milavia.aftercall.presentation.commons.models

enum class ACIntents(val description: String) {
    EXTRA_ID("INTENT_DATA_ID"),
    EXTRA_TITLE("INTENT_DATA_TITLE"),
    EXTRA_COLOR("INTENT_DATA_COLOR")
}
