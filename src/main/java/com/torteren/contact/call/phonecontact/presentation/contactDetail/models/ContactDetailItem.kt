/*
 * Describes one contact detail row: its kind, a title, and optional subtitle and action resources,
 * each defaulting to null.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail.models

data class ContactDetailItem(
    val type: ContactDetailItemType,
    val title: String,
    val subtitle: String? = null,
    val subtitleResource: Int? = null,
    val principalActionResource: Int? = null,
    val secondaryActionResource: Int? = null
)
