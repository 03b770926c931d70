/*
 * Exposes the contact sort and name-order criteria by reading them straight from the repository on
 * each access, with no caching or transformation.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsCriteriaRepository

/**
 * Implementation of [GetContactsCriteriaUseCase] that delegates strictly to the [ContactsCriteriaRepository].
 */
class DefaultGetContactsCriteriaUseCase(
    private val contactsCriteriaRepository: ContactsCriteriaRepository
) : GetContactsCriteriaUseCase {

    /**
     * The custom getter means each read returns the repository's current value, not one captured
     * at construction.
     */
    override val contactsSortCriteria: ContactsSortCriteria get() =
        contactsCriteriaRepository.contactsSortCriteria

    override val contactNameOrderCriteria: ContactNameOrderCriteria get() =
        contactsCriteriaRepository.contactNameOrderCriteria
}
