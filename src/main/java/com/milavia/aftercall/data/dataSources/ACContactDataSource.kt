/*
 * Suspending lookup that takes account names and returns contacts grouped by Int key.
 */
package com.milavia.aftercall.data.dataSources

import com.milavia.aftercall.domain.models.ACContact

internal interface ACContactDataSource {
    suspend operator fun invoke(accountList: List<String>): Map<Int, List<ACContact>>
}
