/*
 * Contract that exposes the current contact sort criteria and name-order criteria as plain
 * properties, read synchronously rather than through flows.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

interface GetContactsCriteriaUseCase {

    val contactsSortCriteria: ContactsSortCriteria

    val contactNameOrderCriteria: ContactNameOrderCriteria
}
