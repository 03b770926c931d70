/*
 * Holds the header values shown for one contact's detail screen.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail.models

data class ContactDetailData(
    val isFavorite: Boolean,
    val image: String?,
    val title: String,
    val contactName: String?
)
