/*
 * Groups a phone number's call log rows with the number's type, contact name and photo URI for
 * display.
 */
package com.torteren.contact.call.phonecontact.presentation.phoneCallsLog

import com.torteren.contact.call.phonecontact.presentation.commons.models.Item

data class PhoneCallsLogInfo(
    val callsLog: List<Item>,
    val phoneNumber: String,
    val phoneNumberType: String?,
    val contactName: String?,
    val contactPhotoUri: String?,
)
