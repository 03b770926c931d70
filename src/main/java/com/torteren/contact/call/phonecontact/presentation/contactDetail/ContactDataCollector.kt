/*
 * Forwards each contact data value to the fragment's updateContactInfo, including null, so
 * updateContactInfo must accept a missing contact.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailData
import kotlinx.coroutines.flow.FlowCollector

class ContactDataCollector(private val fragment: ContactDetailFragment) : FlowCollector<ContactDetailData?> {
    override suspend fun emit(value: ContactDetailData?) {
        fragment.updateContactInfo(value)
    }
}
