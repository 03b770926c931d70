/*
 * Declares a suspending, callable source that returns the available account sources.
 */
package com.torteren.contact.call.phonecontact.data.dataSources

import com.torteren.contact.call.phonecontact.domain.models.AccountSource

interface AccountsDataSource {

    suspend operator fun invoke(): ArrayList<AccountSource>
}
