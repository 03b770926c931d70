/*
 * Fixed set of options, each pairing a drawable icon resource with a title string resource, listed
 * in the order values() returns them.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.R

enum class MoreOption(val iconResource: Int, val titleResource: Int) {
    ADD_CONTACT(R.drawable.ic_person_add, R.string.add_contact),
    EDIT_CONTACT(R.drawable.ic_edit, R.string.edit_contact),
    MESSAGES(R.drawable.ic_message, R.string.message),
    MAIL(R.drawable.ic_mail, R.string.email),
    CALENDAR(R.drawable.ic_calendar, R.string.calendar),
    WEB(R.drawable.ic_web, R.string.web)
}
