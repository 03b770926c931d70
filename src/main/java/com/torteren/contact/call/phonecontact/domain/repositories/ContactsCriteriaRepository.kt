/*
 * Holds the contact sort and name-order settings as plain properties, not flows, so callers see an
 * update only when they read again.
 */
package com.torteren.contact.call.phonecontact.domain.repositories

import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

interface ContactsCriteriaRepository {

    val contactsSortCriteria: ContactsSortCriteria

    val contactNameOrderCriteria: ContactNameOrderCriteria

    fun updateContactsSortCriteria(sortCriteria: ContactsSortCriteria)

    fun updateContactNameOrderCriteria(orderCriteria: ContactNameOrderCriteria)
}
