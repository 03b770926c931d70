/*
 * Pairs a snackbar message with a severity whose enum entry carries the color resource id used to
 * style it.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.viewModels

import com.torteren.contact.call.phonecontact.R

data class SnackbarEvent(var message: String, var type: SnackbarType) {
    enum class SnackbarType(val color: Int) {
        INFO(R.color.Color_System_Info),
        SUCCESS(R.color.Color_System_Success),
        WARNING(R.color.Color_System_Warning),
        ERROR(R.color.Color_System_Error),
    }
}
