/*
 * Holds one call-log entry for display as a selectable list item, combining call data with
 * optional contact details. The displayed name and the search match both depend on the name-order
 * setting read from an injected use case at each access. Call direction comes from CallLogType,
 * and the entry is Serializable so it can be passed between screens.
 */
package com.torteren.contact.call.phonecontact.domain.models

import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item
import com.torteren.contact.call.phonecontact.presentation.commons.utils.formattedTime12
import com.torteren.contact.call.phonecontact.presentation.commons.utils.normalize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable

data class CallLogModel(
    var id: Int,
    var contactId: Int? = null,
    var contactFirstName: String = "",
    var contactSurname: String = "",
    var photoUri: String? = null,
    var phoneNumber: String,
    var phoneNumberNationalFormat: String,
    var phoneType: Int? = null,
    var duration: Long,
    var callType: CallLogType,
    val date: Long,
    val color: Int? = null,
) : Serializable, Item, KoinComponent {
    /**
     * Selection state is kept per instance for list selection mode and is not part of the
     * constructor, so data-class equality and copy ignore it.
     */
    override var isSelected: Boolean = false
    override val itemType: Item.Type get() = Item.Type.ITEM

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before contactFullName or
     * containsQuery is read.
     */
    private val getContactsCriteriaUseCase by inject<GetContactsCriteriaUseCase>()

    // Name order follows the user's chosen contact name criteria
    val contactFullName: String
        get() = when (getContactsCriteriaUseCase.contactNameOrderCriteria) {
            // Trimming drops the joining space when a part is empty, e.g. first name "Ana" with
            // empty surname gives "Ana" rather than "Ana ".
            ContactNameOrderCriteria.NAME_SURNAME -> (contactFirstName + " " + contactSurname).trim()
            ContactNameOrderCriteria.SURNAME_NAME -> (contactSurname + " " + contactFirstName).trim()
        }

    val startTimeFormatted: String
        get() = date.formattedTime12()

    /**
     * The name is normalized but the query is compared as given, so callers pass an already
     * normalized query; the phone number is matched raw.
     */
    fun containsQuery(searchQuery: String): Boolean =
        contactFullName.normalize().contains(searchQuery) || phoneNumber.contains(searchQuery)

}
