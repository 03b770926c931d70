/*
 * Collects the view model's about data for as long as the flow emits, and splits each emitted list
 * by item type into events, websites, notes and company entries. Events, links and notes go to
 * their adapters, and each section's visibility is set by whether its list is empty. Company
 * entries go straight to the fragment.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import com.torteren.contact.call.phonecontact.presentation.contactDetail.models.ContactDetailItemType

internal class ContactAboutObserver(private val fragment: ContactDetailFragment) {

    suspend fun observe() {

        fragment.viewModel.contactAboutData.collect { contactAboutData ->

            val events = contactAboutData.filter { it.type == ContactDetailItemType.EVENT }
            val links = contactAboutData.filter { it.type == ContactDetailItemType.WEBSITE }
            val notes = contactAboutData.filter { it.type == ContactDetailItemType.NOTE }
            val company = contactAboutData.filter { it.type == ContactDetailItemType.COMPANY }

            fragment.contactEventAdapter.update(events)
            fragment.contactLinkAdapter.update(links)
            fragment.contactNoteAdapter.update(notes)

            // If an emission has no notes, the notes adapter still gets the empty list, and false
            // is passed for notes visibility.
            fragment.updateDetailEventsVisibility(events.isNotEmpty())
            fragment.updateDetailLinksVisibility(links.isNotEmpty())
            fragment.updateDetailNotesVisibility(notes.isNotEmpty())
            fragment.updateDetailCompany(company)
        }
    }
}
