/*
 * Passes sort-criteria and name-order-criteria changes straight to the criteria repository. There
 * is no permission check or dispatcher switch, so both calls run synchronously on the caller's
 * thread.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsCriteriaRepository

class DefaultUpdateContactsCriteriaUseCase(
    private val contactsCriteriaRepository: ContactsCriteriaRepository,
) : UpdateContactsCriteriaUseCase {

    override fun updateContactsSortCriteria(sortCriteria: ContactsSortCriteria) {
        contactsCriteriaRepository.updateContactsSortCriteria(sortCriteria)
    }

    override fun updateContactNameOrderCriteria(orderCriteria: ContactNameOrderCriteria) {
        contactsCriteriaRepository.updateContactNameOrderCriteria(orderCriteria)
    }
}
