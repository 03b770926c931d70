/*
 * Declares a suspend operator that adds SIM contacts into a concurrent id-keyed map and returns
 * the result.
 */
package com.milavia.aftercall.data.dataSources.operators

import com.milavia.aftercall.domain.models.ACContact
import java.util.concurrent.ConcurrentHashMap

internal interface ACGetContactsSIMOperator {

    suspend operator fun invoke(listOfContacts: ConcurrentHashMap<Int, ACContact>): Map<Int, ACContact>

}
