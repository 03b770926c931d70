/*
 * Pairs a snackbar message with a type whose entry carries a color resource ID.
 */
package com.milavia.aftercall.presentation.commons.models

import com.milavia.aftercall.R

data class SnackbarEvent(
    var message: String,
    var type: SnackbarType
) {
    enum class SnackbarType(val color: Int) {
        INFO(R.color.ac_blue),
        SUCCESS(R.color.ac_green),
        WARNING(R.color.ac_orange),
        ERROR(R.color.ac_red)
    }
}
