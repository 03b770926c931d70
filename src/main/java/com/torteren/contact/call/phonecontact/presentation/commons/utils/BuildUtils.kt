/*
 * Lowercases the device manufacturer reported by Build and passes it, along with a fixed constant,
 * to compareAreEquals.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.utils

import android.os.Build

object BuildUtils {
    const val XIAOMI = "xiaomi"

    fun isManufacturerXiaomi(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase()
        return XIAOMI.compareAreEquals(manufacturer)
    }
}
