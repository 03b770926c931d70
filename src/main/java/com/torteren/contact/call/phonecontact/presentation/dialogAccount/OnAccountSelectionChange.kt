/*
 * Callback invoked with the account tapped in the account dialog's list.
 */
package com.torteren.contact.call.phonecontact.presentation.dialogAccount

import com.torteren.contact.call.phonecontact.domain.models.AccountSource

fun interface OnAccountSelectionChange {
    fun onChange(account: AccountSource)
}
