/*
 * Lists the known account kinds, each tied to a raw string plus string, drawable and optional tint
 * resources.
 */
package com.milavia.aftercall.domain.models

import com.milavia.aftercall.R

enum class ACAccountType(val value: String, val publicNameResourceId: Int, val iconResourceId: Int, val iconTintColorResourceId: Int?) {
    PHONE_STORAGE("Phone Storage", R.string.ac_phone_storage, R.drawable.ac_ic_phone_android, R.color.ac_text_dark_color),
    SIM1("SIM1", R.string.ac_sim_1, R.drawable.ac_ic_sim_card, R.color.ac_text_dark_color),
    SIM2("SIM2", R.string.ac_sim_2, R.drawable.ac_ic_sim_card, R.color.ac_text_dark_color),
    WHATSAPP("WhatsApp", R.string.ac_whatsapp, R.drawable.ac_ic_logo_whatsapp, null);

    companion object {
        /**
         * Matching on value is exact and case-sensitive, and an unknown string gives null; for
         * example, accountBy "SIM1" gives SIM1, but "sim1" gives null. The lookup map is rebuilt
         * on every call.
         */
        infix fun accountBy(rawValue: String): ACAccountType? = entries.associateBy { it.value }[rawValue]
    }
}
