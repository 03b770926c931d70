/*
 * Suspend action called as a function that saves a new contact into a chosen account source and
 * reports success.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface CreateContactUseCase {

    suspend operator fun invoke(contact: Contact, selectedAccountSource: AccountSource): Boolean
}
