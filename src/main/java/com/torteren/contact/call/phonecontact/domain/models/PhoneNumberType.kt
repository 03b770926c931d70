/*
 * Maps each phone number label to an integer id and a string resource for its title. phoneNumberBy
 * turns a stored id back into its entry.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class PhoneNumberType(val phoneNumberId: Int, val phoneNumberTypeTitleResource: Int) {
    NO_LABEL(0, R.string.no_label),
    MOBILE(2, R.string.phone_number_type_mobile),
    WORK(3, R.string.phone_number_type_work),
    HOME(1, R.string.phone_number_type_home),
    MAIN(12, R.string.phone_number_type_main),
    WORK_FAX(4, R.string.phone_number_type_work_fax),
    HOME_FAX(5, R.string.phone_number_type_home_fax),
    PAGER(6, R.string.phone_number_type_pager),
    OTHER(7, R.string.other);

    companion object {
        /**
         * Builds a new id-to-entry map on each call. It returns null for an id that no entry uses,
         * such as 8 or 13.
         */
        fun phoneNumberBy(rawValue: Int): PhoneNumberType? =
            values()
                .associateBy { it.phoneNumberId }[rawValue]
    }
}
