/*
 * Serializable record of a calling app; the icon drawable is transient, so Java serialization
 * skips it and it comes back null after deserialization.
 */
package com.milavia.aftercall.domain.models

import android.graphics.drawable.Drawable
import java.io.Serializable

data class ACCallApp(
    var packageName: String?,
    var appName: String? = null,
    @Transient var appIcon: Drawable? = null,
    var currentCaller: String? = null,
) : Serializable {
    /**
     * The text shows the package name, app name and icon, but not currentCaller.
     */
    override fun toString(): String {
        return """
            ACCallApp {
                packageName = $packageName,
                appName = $appName,
                appIcon = $appIcon, 
               
            }
        """.trimIndent()
    }
}
