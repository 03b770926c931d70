/*
 * Splits each item list by type and updates the phone and email adapters with their own subsets.
 * It then sets each section's visibility from whether its subset is non-empty, and items of any
 * other type are dropped.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItem
import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItemType
import kotlinx.coroutines.flow.FlowCollector

class ContactItemsCollector(private val fragment: ContactDetailFragment) : FlowCollector<List<ContactDetailItem>> {
    override suspend fun emit(value: List<ContactDetailItem>) {
        val phones = value.filter { it.type == ContactDetailItemType.PHONE }
        val emails = value.filter { it.type == ContactDetailItemType.EMAIL }

        fragment.contactPhoneAdapter.update(phones)
        fragment.contactEmailAdapter.update(emails)

        // For example, one phone and no emails passes true for phones and false for emails.
        fragment.updateDetailPhonesVisibility(phones.isNotEmpty())
        fragment.updateDetailEmailsVisibility(emails.isNotEmpty())
    }
}
