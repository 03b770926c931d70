/*
 * Finds the stored contact that owns a phone number. It first asks the repository to fetch
 * contacts for the given accounts. It then maps each emission of the repository's contacts flow to
 * the first matching contact and its matching number.
 */
package com.milavia.aftercall.domain.useCases.defaultImplementations

import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.domain.repositories.ACContactsRepository
import com.milavia.aftercall.domain.useCases.ACGetContactsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ACDefaultGetContactsUseCase(
    private val contactsRepository: ACContactsRepository,
) : ACGetContactsUseCase {

    override suspend fun getContact(
        accounts: List<ACAccountSource>,
        phoneNumber: String,
    ): Flow<Pair<ACContact?, ACPhoneNumber?>> {
        // Only the fetch and the building of the flow run on the IO dispatcher. The map lambda
        // below runs later, in the context of whoever collects the returned flow.
        return withContext(Dispatchers.IO) {
            // The leading flag of fetch keeps its default value
            contactsRepository.fetch(accountsSourcesNames = accounts.map { it.name });
            contactsRepository.contacts.map {
                // The first match across all flattened account lists wins, so a number shared by
                // two contacts resolves to the earlier one. With no match, both halves of the pair
                // are null.
                val contact = it.values.flatten().find { contact ->
                    contact.contactPhoneNumbers.any { phone -> phone.comparePhoneWith(phoneNumber) }
                };
                val phone =
                    contact?.contactPhoneNumbers?.find { phone -> phone.comparePhoneWith(phoneNumber) }
                Pair(contact, phone)
            };
        }
    }
}
