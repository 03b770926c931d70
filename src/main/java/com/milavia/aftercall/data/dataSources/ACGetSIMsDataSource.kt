/*
 * Single-method contract that yields the SIM accounts as a list of ACSIMAccount models.
 */
package com.milavia.aftercall.data.dataSources

import com.milavia.aftercall.domain.models.ACSIMAccount

interface ACGetSIMsDataSource {
    fun getAvailableSIMs(): List<ACSIMAccount>
}
