/*
 * Actions a call-log entry can trigger.
 */
package com.torteren.contact.call.phonecontact.presentation.callsLog.models

enum class CallLogAction {
   PHONE_CALL,
   VIDEO_CALL,
    MESSAGE,
    CALLS_LOG,
    CONTACT_DETAIL
}
