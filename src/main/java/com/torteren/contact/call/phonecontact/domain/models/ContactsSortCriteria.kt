/*
 * Contact sort options, looked up by constant name from stored strings.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class ContactsSortCriteria(val titleResource: Int) {
    FIRST_NAME(R.string.contact_sort_first_name),
    SURNAME_NAME(R.string.contact_sort_surname),
    /**
     * These three carry -1 instead of a string resource id, so their titleResource cannot be used
     * as a title.
     */
    FULL_NAME(-1),
    IS_STARRED(-1),
    IS_SELECTED(-1);

    companion object {
        /**
         * Unknown strings yield null, leaving the fallback to the caller.
         */
        fun criteriaBy(rawValue: String) = entries.associateBy { it.name }[rawValue]
    }
}
