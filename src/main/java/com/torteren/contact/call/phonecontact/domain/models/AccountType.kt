/*
 * Lists the known account kinds. Each pairs the raw string it is matched by with string, drawable
 * and optional tint color resources used for display. accountBy turns a raw string back into its
 * entry.
 */
package com.torteren.contact.call.phonecontact.domain.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torteren.contact.call.phonecontact.R

enum class AccountType constructor(
    val value: String,
    @StringRes val publicNameResource: Int,
    @DrawableRes val iconResource: Int,
    @ColorRes val iconTintColorResource: Int?,
) {
    PHONE_STORAGE(
        value = "Phone Storage",
        publicNameResource = R.string.phone_storage,
        iconResource = R.drawable.ic_storage_avatar_40,
        iconTintColorResource = null
    ),
    /**
     * SIM1 and SIM2 share icon and tint, differing only in value and name.
     */
    SIM1(
        value = "SIM1",
        publicNameResource = R.string.sim_1,
        iconResource = R.drawable.ic_sim_card,
        iconTintColorResource = R.color.text_dark_color
    ),
    SIM2(
        value = "SIM2",
        publicNameResource = R.string.sim_2,
        iconResource = R.drawable.ic_sim_card,
        iconTintColorResource = R.color.text_dark_color
    ),
    WHATSAPP(
        value = "WhatsApp",
        publicNameResource = R.string.whatsapp,
        iconResource = R.drawable.ic_logo_whatsapp,
        iconTintColorResource = null
    );

    companion object {

        /**
         * Builds a map from each entry's value to the entry on every call, then looks rawValue up.
         * Matching is exact and case-sensitive, so "SIM1" gives SIM1, while "sim1" or an unknown
         * name gives null.
         */
        fun accountBy(rawValue: String): AccountType? {
            val values = AccountType.entries.associateBy { it.value }
            return values[rawValue]
        }
    }
}
