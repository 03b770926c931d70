/*
 * Supplies the list of account sources through a suspending invoke call.
 */
package com.milavia.aftercall.data.dataSources

import com.milavia.aftercall.domain.models.ACAccountSource

internal interface ACAccountsDataSource {
    suspend operator fun invoke(): ArrayList<ACAccountSource>
}
