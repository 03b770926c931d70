/*
 * Produces flows of contacts keyed by an Int, optionally narrowed to one account source, and
 * builds single-contact and favorite lookups on top of that flow. getContacts picks one of two
 * paths using the data permission flag. When the flag is false, it maps the repository's contacts
 * directly. When it is true, it follows the accounts flow, asks the repository to fetch for the
 * current account names, and then maps the repository's contacts. Every lookup method calls
 * getContacts and maps its output, so all of them share the same account filtering.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.util.Log
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsRepository
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.measureExecutionTime
import com.torteren.contact.call.phonecontact.presentation.commons.utils.tagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class DefaultGetContactsUseCase(
    private val contactsRepository: ContactsRepository,
    private val accountsUseCase: GetAccountsUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val permissionsCoordinator: PermissionsCoordinator
) : GetContactsUseCase {

    override suspend fun getContacts(): Flow<Map<Int, List<Contact>>> = withContext(Dispatchers.IO) {
        // On this path no fetch is triggered and getAccountSelected gets an empty list, so only
        // the preference can select an account.
        if (!permissionsCoordinator.areRequiredPermissionsForDataGranted) {
            return@withContext contactsRepository.contacts.map {  contactMap ->
                measureExecutionTime("DefaultGetContactsUseCase getContacts ${contactMap.size}") {
                    val selectedAccount = getAccountSelected(emptyList())
                    if (selectedAccount != null) {
                        // Each list is grouped by contactSource and only the selected account's
                        // group is kept, then keys with empty lists are dropped, e.g. {1:[A from
                        // "x"], 2:[B from "y"]} with "x" selected becomes {1:[A]}.
                        contactMap.mapValues { (_, contacts) ->
                            contacts.groupBy { it.contactSource }
                                .get(selectedAccount) ?: emptyList()
                        }. filter {
                            it.value.isNotEmpty()
                        }
                    } else {
                        // With no selected account the map passes through unfiltered.
                        contactMap
                    }
                }
            }
        }
        // Each accounts emission calls fetch for those names, then maps the repository flow;
        // flatMapLatest drops the previous inner flow (a StateFlow never completes), so a new
        // selection filters the contacts again.
        return@withContext accountsUseCase.getAccounts().flatMapLatest { accounts ->

            val accountsNames = accounts.map { it.name }


            contactsRepository.fetch(accountsSourcesNames = accountsNames)
            contactsRepository.contacts.map { contactMap ->
                measureExecutionTime("DefaultGetContactsUseCase getContacts ${contactMap.size}") {
                    val selectedAccount = getAccountSelected(accounts)
                    if (selectedAccount != null) {
                        contactMap.mapValues { (_, contacts) ->
                                contacts.groupBy { it.contactSource }
                                    .get(selectedAccount) ?: emptyList()
                        }. filter {
                                it.value.isNotEmpty()
                            }
                    } else {
                        contactMap
                    }
                }
            }
        }

    }

    override suspend fun getContact(contactId: Int): Flow<Contact?> = withContext(Dispatchers.IO) {
        // Returns the first contact under the key equal to contactId, or null when that key is
        // absent, including when account filtering removed it.
        return@withContext getContacts().map { map ->
            map[contactId]?.firstOrNull()
        }
    }

    override suspend fun getContactRawId(contactRawId: Int): Flow<Contact?> = withContext(Dispatchers.IO) {
        // Searches all lists in the map and returns the first contact with that raw id, or null.
        return@withContext getContacts().map { map ->
            map.values.flatten().firstOrNull { it.contactRawId == contactRawId }
        }
    }

    override suspend fun getContact(phoneNumber: String): Flow<Contact?> = withContext(Dispatchers.IO) {
        // A contact matches when any of its phone numbers satisfies comparePhoneWith; the first
        // match in map iteration order wins.
        return@withContext getContacts().map { map ->
            map.values.flatten().firstOrNull { contact ->
                contact.contactPhoneNumbers.any { phone -> phone.comparePhoneWith(phoneNumber) }
            }
        }
    }

    override suspend fun getFavoriteContacts(): Flow<List<Contact>> = withContext(Dispatchers.IO) {
        // Flattening keeps duplicates, so a starred contact listed under two keys appears twice.
        return@withContext getContacts().map { map ->
            map.values.flatten().filter { it.contactIsStarred }
        }
    }

    /**
     * The preference value takes priority over the accounts' isSelected flag; a null result turns
     * off account filtering in getContacts.
     */
    private fun getAccountSelected(accounts: List<AccountSource>): String? {
        Log.d(tagName,"getAccountSelected: ${accounts.firstOrNull { it. isSelected }?.name}")
        return getPreferencesUseCase.selectedAccountSource ?: accounts.firstOrNull { it. isSelected }?.name
    }

}
