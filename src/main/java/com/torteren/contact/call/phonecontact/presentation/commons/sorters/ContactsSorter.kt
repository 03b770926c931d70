/*
 * Declares the contract for turning an ordered list of sort criteria into a single comparator over
 * contacts.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.sorters

import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria

interface ContactsSorter {
    fun contactsComparator(sortCriteria: List<ContactsSortCriteria>): Comparator<Contact>
}
