/*
 * Maps stored email type ids to label string resources; ids do not follow declaration order, as
 * OTHER is 3 and MOBILE is 4.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class EmailType(val emailId: Int, val emailTypeTitleResource: Int) {
    NO_LABEL(0, R.string.no_label),
    HOME(1, R.string.email_type_home),
    WORK(2, R.string.email_type_work),
    MOBILE(4, R.string.email_type_mobile),
    OTHER(3, R.string.other);

    companion object {
        /**
         * Rebuilds the id map on each call; an unknown id such as 5 returns null.
         */
        fun emailBy(rawValue: Int) = values().associateBy { it.emailId }[rawValue]
    }
}
