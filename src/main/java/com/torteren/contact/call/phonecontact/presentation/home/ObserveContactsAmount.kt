/*
 * Collects contactsAmount until cancelled, and ContactsAmountCollector ignores every value.
 */
package com.torteren.contact.call.phonecontact.presentation.home

suspend fun HomeFragment.observeContactsAmount(): Nothing =
                    contactsViewModel.contactsAmount.collect(ContactsAmountCollector)
