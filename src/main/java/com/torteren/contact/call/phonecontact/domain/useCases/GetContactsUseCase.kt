/*
 * Contract for reading contacts as flows: all contacts grouped in a map keyed by Int, and
 * favourites as a list. Single lookups by phone number, contact id or raw id emit null-capable
 * results.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.Contact
import kotlinx.coroutines.flow.Flow

interface GetContactsUseCase {

    suspend fun getContacts(): Flow<Map<Int, List<Contact>>>
    suspend fun getContact(phoneNumber: String): Flow<Contact?>
    suspend fun getContact(contactId: Int): Flow<Contact?>
    suspend fun getContactRawId(contactRawId: Int): Flow<Contact?>

    suspend fun getFavoriteContacts(): Flow<List<Contact>>
}
