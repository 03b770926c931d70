/*
 * Names which part of a contact detail row was acted on.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

enum class ContactDetailItemAction {
    ITEM, PRIMARY_ACTION, SECONDARY_ACTION
}
