/*
 * Pairs a sort criterion with a mutable flag that the selector adapter flips when a row is tapped.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.sort

import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

data class SortCriteria(val criteria: ContactsSortCriteria, var isSelected: Boolean)
