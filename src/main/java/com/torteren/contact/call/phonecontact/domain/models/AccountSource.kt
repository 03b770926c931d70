/*
 * Describes an account contacts can be saved to: public name, name, type, optional color and
 * drawable icon, and a selection flag; Java-serializable.
 */
package com.torteren.contact.call.phonecontact.domain.models

import androidx.annotation.DrawableRes
import java.io.Serializable

data class AccountSource constructor(
    var publicName: String,
    var name: String,
    var type: String,
    var color: Int? = null,
    @DrawableRes var iconResource: Int? = null,
    var isSelected: Boolean = false
): Serializable
