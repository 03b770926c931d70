/*
 * Maps each extra action to a drawable icon and string title, pairing the two resources so a menu
 * can render an option from one value.
 */
package com.milavia.aftercall.presentation.moreOptions.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.milavia.aftercall.R

/**
 * The annotations let lint check that each entry passes a drawable id first and a string id
 * second.
 */
enum class MoreOption(
    @DrawableRes
    val iconResource: Int,
    @StringRes
    val titleResource: Int
) {
    ADD_CONTACT(R.drawable.ac_ic_person_add, R.string.ac_add_contact),
    EDIT_CONTACT(R.drawable.ac_ic_edit, R.string.ac_edit_contact),
    MESSAGES(R.drawable.ac_ic_message_1, R.string.ac_send_message)
}
