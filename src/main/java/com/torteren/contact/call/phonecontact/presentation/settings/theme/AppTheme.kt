/*
 * Pairs one theme with a mutable flag that marks the current choice.
 */
package com.torteren.contact.call.phonecontact.presentation.settings.theme

import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme

data class AppTheme(val theme: SelectTheme, var isSelected: Boolean)
