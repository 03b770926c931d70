/*
 * Holds the contact sort and name-order settings, backed by preferences. Both values are read once
 * at construction, then each update writes the preference and the in-memory value together.
 * Callers can read the properties but can change them only through the update methods.
 */
package com.torteren.contact.call.phonecontact.data.repositories

import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.domain.models.ContactNameOrderCriteria
import com.torteren.contact.call.phonecontact.domain.models.ContactsSortCriteria
import com.torteren.contact.call.phonecontact.domain.repositories.ContactsCriteriaRepository

class LocalContactsCriteriaRepository(
    private val preferencesDataSource: PreferencesDataSource
) : ContactsCriteriaRepository {

    /**
     * A missing or unrecognized stored value falls back to FIRST_NAME.
     */
    override var contactsSortCriteria: ContactsSortCriteria = getPreferencesSortCriteria()
        private set
    /**
     * Falls back to NAME_SURNAME when nothing usable is stored.
     */
    override var contactNameOrderCriteria: ContactNameOrderCriteria = getPreferencesOrderCriteria()
        private set

    override fun updateContactsSortCriteria(sortCriteria: ContactsSortCriteria) {
        // Stores the enum name, which getPreferencesSortCriteria passes back to criteriaBy the
        // next time the repository is built.
        preferencesDataSource.putString(PreferencesDataSource.Key.CONTACTS_SORTED_BY, sortCriteria.name)
        contactsSortCriteria = sortCriteria
    }

    override fun updateContactNameOrderCriteria(orderCriteria: ContactNameOrderCriteria) {
        preferencesDataSource.putString(PreferencesDataSource.Key.CONTACT_NAME_ORDERED_BY, orderCriteria.name)
        contactNameOrderCriteria = orderCriteria
    }

    /**
     * A missing preference becomes an empty string for criteriaBy, and a null result selects the
     * default.
     */
    private fun getPreferencesSortCriteria(): ContactsSortCriteria {
        return ContactsSortCriteria
            .criteriaBy(preferencesDataSource.getString(PreferencesDataSource.Key.CONTACTS_SORTED_BY) ?: "")
            ?: ContactsSortCriteria.FIRST_NAME
    }

    /**
     * Follows the same pattern as the sort criteria, with its own preference key and default.
     */
    private fun getPreferencesOrderCriteria(): ContactNameOrderCriteria {
        return ContactNameOrderCriteria
            .criteriaBy(preferencesDataSource.getString(PreferencesDataSource.Key.CONTACT_NAME_ORDERED_BY) ?: "")
            ?: ContactNameOrderCriteria.NAME_SURNAME
    }
}
