/*
 * Tells cellular phone calls apart from VoIP calls and maps each one to its display string
 * resource.
 */
package com.milavia.aftercall.domain.models

import com.milavia.aftercall.R

enum class ACCallProtocol {

    PHONE,
    VOIP;

    val descriptionResource: Int
        get() = when (this) {
            PHONE -> R.string.ac_phone_call
            VOIP -> R.string.ac_voip_call
        }

}
