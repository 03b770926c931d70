/*
 * Builds a contact comparator from a list of criteria by mapping each criterion to a private
 * comparator and chaining them in list order. Ties are then broken by each contact's first phone
 * number and then by its first email. Every string key passes through normalizeOrEmpty, so missing
 * or blank values sort after real ones. FULL_NAME is the only criterion whose comparator depends
 * on state outside the argument: it reads the stored criterion from the use case each time the
 * comparator is built.
 */
package com.torteren.contact.call.phonecontact.presentation.commons.sorters

import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize

class DefaultContactsSorter(
    private val getContactsCriteriaUseCase: GetContactsCriteriaUseCase,
) : ContactsSorter {
    override fun contactsComparator(sortCriteria: List<ContactsSortCriteria>): Comparator<Contact> {
        // Each criterion becomes one comparator, in order. So a list of IS_STARRED, FULL_NAME
        // groups starred contacts first and orders by name within each group.
        val selectedSortCriteria = sortCriteria.map { criteria ->
            when (criteria) {
                ContactsSortCriteria.FIRST_NAME -> {
                    compareByFirstName()
                }

                ContactsSortCriteria.SURNAME_NAME -> {
                    compareBySurnameName()
                }

                ContactsSortCriteria.FULL_NAME -> {
                    compareByFullName()
                }

                ContactsSortCriteria.IS_STARRED -> {
                    compareByIsStarred()
                }

                ContactsSortCriteria.IS_SELECTED -> {
                    compareByIsSelected()
                }
            }
        }

        // sortCriteria must hold at least one entry, because reduce throws on an empty list. The
        // phone and email comparators are always appended after the chosen ones, so they only
        // decide ties that are left.
        return selectedSortCriteria
            .reduce { comp1, comp2 -> comp1.then(comp2) }
            .then(compareByPhoneNumber())
            .then(compareByEmails())
    }

    /**
     * Resolves FULL_NAME from the stored criterion in the use case. SURNAME_NAME gives
     * surname-first ordering, and every other value gives first-name-first ordering.
     */
    private fun compareByFullName() = when (getContactsCriteriaUseCase.contactsSortCriteria) {
        ContactsSortCriteria.SURNAME_NAME -> compareBySurnameName()
        ContactsSortCriteria.FULL_NAME, ContactsSortCriteria.FIRST_NAME, ContactsSortCriteria.IS_STARRED,
        ContactsSortCriteria.IS_SELECTED,
            -> compareByFirstName()
    }

    /**
     * Compares normalized first names and falls back to surnames only when the first names are
     * equal, so two contacts both named Ann are ordered by surname.
     */
    private fun compareByFirstName(): Comparator<Contact> = Comparator { contact1, contact2 ->
        val firstComparisonResult =
            contact1.firstName.normalizeOrEmpty().compareTo(contact2.firstName.normalizeOrEmpty())
        if (firstComparisonResult != 0) {
            firstComparisonResult
        } else contact1.surName.normalizeOrEmpty().compareTo(contact2.surName.normalizeOrEmpty())
    }

    private fun compareBySurnameName(): Comparator<Contact> = Comparator { contact1, contact2 ->
        val firstComparisonResult =
            contact1.surName.normalizeOrEmpty().compareTo(contact2.surName.normalizeOrEmpty())
        if (firstComparisonResult != 0) {
            firstComparisonResult
        } else contact1.firstName.normalizeOrEmpty().compareTo(contact2.firstName.normalizeOrEmpty())
    }

    /**
     * The arguments are swapped so that true sorts before false. If contact1 is starred and
     * contact2 is not, false.compareTo(true) gives -1 and contact1 comes first.
     */
    private fun compareByIsStarred() =
        Comparator<Contact> { contact1, contact2 ->
            contact2.contactIsStarred.compareTo(contact1.contactIsStarred)
        }

    private fun compareByIsSelected() =
        Comparator<Contact> { contact1, contact2 ->
            contact2.isSelected.compareTo(contact1.isSelected)
        }

    /**
     * Uses the default number of each contact's first phone entry. A contact with no phone entries
     * gets the highest-char key, so it follows a contact whose number is "123".
     */
    private fun compareByPhoneNumber() =
        Comparator<Contact> { contact1, contact2 ->
            contact1.contactPhoneNumbers.firstOrNull()?.getDefaultNumber().normalizeOrEmpty()
                .compareTo(contact2.contactPhoneNumbers.firstOrNull()?.getDefaultNumber().normalizeOrEmpty())
        }

    /**
     * Compares only the value of the first email entry, which makes it the final tie-breaker in
     * the chain.
     */
    private fun compareByEmails() = Comparator<Contact> { contact1, contact2 ->
        contact1.contactEmail.firstOrNull()?.value.normalizeOrEmpty()
            .compareTo(contact2.contactEmail.firstOrNull()?.value.normalizeOrEmpty())
    }

    // Missing or blank values map to the highest char so they sort last
    private fun String?.normalizeOrEmpty(): String =
        this?.normalize()?.ifBlank { null } ?: "\uffff"
}
