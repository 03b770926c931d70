/*
 * Name order options for contacts, each with a title string resource.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class ContactNameOrderCriteria(val titleResource: Int) {
    NAME_SURNAME(R.string.contact_name_order_name_surname),
    SURNAME_NAME(R.string.contact_name_order_surname_name);

    companion object {
        /**
         * Returns null when no constant name matches; rebuilds the lookup map on every call.
         */
        fun criteriaBy(rawValue: String) = entries.associateBy { it.name }[rawValue]
    }
}
