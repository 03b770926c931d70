/*
 * Names nine kinds of contact action, from create, starred, edit, share and delete to call,
 * message, video call and email.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

enum class ContactDetailAvailableAction {
    CREATE,
    STARRED,
    EDIT,
    SHARE,
    DELETE,
    CALL,
    MESSAGE,
    VIDEO_CALL,
    EMAIL
}
