/*
 * Lists phone number labels, each pairing a numeric id with a string resource for its title. The
 * ids do not follow declaration order, so lookups go by id, not by ordinal.
 */
package com.milavia.aftercall.domain.models

import androidx.annotation.StringRes
import com.milavia.aftercall.R

enum class ACPhoneNumberType(
    val phoneNumberId: Int,
    @StringRes val phoneNumberTypeTitleResource: Int
) {
    NO_LABEL(0, R.string.ac_no_label),
    MOBILE(2, R.string.ac_phone_number_type_mobile),
    WORK(3, R.string.ac_phone_number_type_work),
    HOME(1, R.string.ac_phone_number_type_home),
    MAIN(12, R.string.ac_phone_number_type_main),
    WORK_FAX(4, R.string.ac_phone_number_type_work_fax),
    HOME_FAX(5, R.string.ac_phone_number_type_home_fax),
    PAGER(6, R.string.ac_phone_number_type_pager),
    OTHER(7, R.string.ac_other);

    companion object {
        infix fun phoneNumberBy(rawValue: Int): ACPhoneNumberType? {
            // Returns null for an unknown id, and the id map is rebuilt on each call.
            return entries.associateBy { it.phoneNumberId }[rawValue]
        }
    }

}
