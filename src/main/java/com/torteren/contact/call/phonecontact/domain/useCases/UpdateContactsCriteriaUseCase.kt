/*
 * Contract that changes the contacts sort criteria and the name order criteria through two
 * separate setters, so either one can change without the other.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

/**
 * Non-suspending setters; both take non-null criteria.
 */
interface UpdateContactsCriteriaUseCase {
    fun updateContactsSortCriteria(sortCriteria: ContactsSortCriteria)
    fun updateContactNameOrderCriteria(orderCriteria: ContactNameOrderCriteria)
}
