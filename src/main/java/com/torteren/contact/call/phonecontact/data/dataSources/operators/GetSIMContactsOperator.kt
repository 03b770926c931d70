/*
 * Declares an invokable suspending operation that takes a concurrent map of contacts keyed by Int
 * and returns a contact map.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import com.torteren.contact.call.phonecontact.domain.models.Contact
import java.util.concurrent.ConcurrentHashMap

interface GetSIMContactsOperator {

    suspend operator fun invoke(listOfContacts: ConcurrentHashMap<Int, Contact>): Map<Int, Contact>

}
