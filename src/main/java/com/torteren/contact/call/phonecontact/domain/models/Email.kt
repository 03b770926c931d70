/*
 * Serializable contact email entry; equals and hashCode both cover value, type, label and
 * isDefault, so two entries match only when all four fields agree.
 */
package com.torteren.contact.call.phonecontact.domain.models

import java.io.Serializable

data class Email(
    var value: String = "",
    var type: EmailType = EmailType.NO_LABEL,
    var label: String = "",
    var isDefault: Boolean? = false,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Email) return false

        if (value != other.value) return false
        if (type != other.type) return false
        if (label != other.label) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        // A null isDefault hashes to 0, while equals still treats null and false as different.
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }
}
