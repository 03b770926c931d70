/*
 * Selectable themes, each with a title string resource; themeBy finds one by exact constant name,
 * or returns null if none matches.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.models

import com.torteren.contact.call.phonecontact.R

enum class SelectTheme(val titleResource: Int) {
    DEFAULT(R.string.theme_system_default),
    LIGHT(R.string.theme_system_light),
    DARK(R.string.theme_system_dark);

    companion object {
        fun themeBy(rawValue: String): SelectTheme? = entries.associateBy { it.name }[rawValue]
    }
}
