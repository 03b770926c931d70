/*
 * Pairs an Android telecom account handle with an id, a label and a phone number.
 */
package com.torteren.contact.call.phonecontact.domain.models

import android.telecom.PhoneAccountHandle

data class SIMAccount(
    val id: Int,
    val handle: PhoneAccountHandle,
    val label: String,
    val phoneNumber: String
)
