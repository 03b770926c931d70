/*
 * Data model for one after-call info row, holding optional title and description text plus the
 * type that selects its icon and colours.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.home.models

import androidx.annotation.Keep
import com.torteren.contact.call.phonecontact.presentation.commons.models.Item

@Keep
data class ItemInfoCall(
    var title: String? = null,
    var description: String? = null,
    var type: ItemInfoCallsType
) : Item {
    override var isSelected: Boolean = false

    /**
     * Computed on every read, so each instance reports ITEM whatever its type field holds.
     */
    override val itemType: Item.Type
        get() = Item.Type.ITEM
}
