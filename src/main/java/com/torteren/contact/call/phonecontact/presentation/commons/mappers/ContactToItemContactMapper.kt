/*
 * Contract that turns contacts grouped under Int keys into one flat list of Item, taking sort
 * criteria that default to FULL_NAME.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.mappers

import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item

interface ContactToItemContactMapper {

    suspend fun map(
        items: Map<Int, List<Contact>>,
        contactsSortCriteria: List<ContactsSortCriteria> = listOf(ContactsSortCriteria.FULL_NAME),
    ): List<Item>
}
