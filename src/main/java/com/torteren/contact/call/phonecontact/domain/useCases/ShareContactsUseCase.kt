package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface ShareContactsUseCase {
    /**
     * Both context and the contact list are required in this contract.
     */
    operator fun invoke(context: Context, contacts: List<Contact>)
}
