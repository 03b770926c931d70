/*
 * Declares a synchronous query that lists the SIM accounts it finds.
 */
package com.torteren.contact.call.phonecontact.data.dataSources

import com.torteren.contact.call.phonecontact.domain.models.SIMAccount

interface GetSIMsDataSource {

    fun getAvailableSIMs(): List<SIMAccount>
}
