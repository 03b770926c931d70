/*
 * Wraps one name-order option with a mutable flag marking whether the selector shows it as
 * checked.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.order

import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria

data class NameOrderCriteria(
    val criteria: ContactNameOrderCriteria,
    var isSelected: Boolean
)
