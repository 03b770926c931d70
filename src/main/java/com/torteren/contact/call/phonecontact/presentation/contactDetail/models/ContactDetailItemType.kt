/*
 * Lists the kinds of contact detail a ContactDetailItem row can show.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail.models

enum class ContactDetailItemType {
    PHONE,
    EMAIL,
    COMPANY,
    ADDRESSES,
    EVENT,
    WEBSITE,
    NOTE
}
