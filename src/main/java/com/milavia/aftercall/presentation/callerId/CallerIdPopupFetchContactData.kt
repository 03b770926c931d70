/*
 * Loads contact data for one call log and renders it into the popup. If there is no phone number,
 * or READ_CONTACTS and READ_PHONE_STATE are not both granted, it fills the popup from the call log
 * and the popup's current contact, passes null for the name's contact and the contact type's
 * number, and returns. Otherwise it reads the accounts on the IO dispatcher, chains each account
 * list into CallerIdPopupFetchContactFlow, and hands every result to
 * CallerIdPopupContactCollector.
 */
package com.milavia.aftercall.presentation.callerId

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.milavia.aftercall.domain.models.ACCallLog
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn

internal data class CallerIdPopupFetchContactData(
    private val callLog: ACCallLog,
    private val popup: CallerIdPopup
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val phoneNumber = callLog.phoneNumber
        // A call log without a number cannot be matched to a contact, so the popup is filled
        // directly and the permission check is skipped.
        if (phoneNumber == null) {
            popup.parseCallLogInfo(context = popup.context, callLog = callLog, contact = popup.contact)
            popup.updateContactImage(contact = popup.contact, callLog = callLog)
            popup.setUpContactName(
                contactInfo = popup.parseContactName(
                    context = popup.context,
                    callLog = callLog, contact = null
                )
            )
            popup.setupContactType(phoneNumber = null, callLog = callLog)
            return
        }

        // Check if required permissions are granted
        if (ActivityCompat.checkSelfPermission(
                popup.context,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                popup.context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Both READ_CONTACTS and READ_PHONE_STATE are required. This path fills the popup
            // from the call log alone.
            popup.logger.logWarning(
                scope.getTagName(),
                "Required permissions no granted " +
                        "Manifest.permission.READ_CONTACTS or " +
                        "Manifest.permission.READ_PHONE_STATE"
            )
            popup.parseCallLogInfo(context = popup.context, callLog = callLog, contact = popup.contact)
            popup.updateContactImage(contact = popup.contact, callLog = callLog)
            popup.setUpContactName(
                contactInfo = popup.parseContactName(
                    context = popup.context,
                    callLog = callLog,
                    contact = null
                )
            )
            popup.setupContactType(phoneNumber = null, callLog = callLog)
            return
        }
        // flatMapConcat finishes the contact flow for one accounts emission before starting the
        // next, so popup updates arrive in the order the accounts are emitted. collect suspends
        // until the accounts flow completes, and any exception from either flow propagates out of
        // invoke.
        popup.getAccountsUseCase.getAccounts()
            .flowOn(Dispatchers.IO)
            .flatMapConcat { accounts ->
                CallerIdPopupFetchContactFlow(
                    popup = popup,
                    phoneNumber = phoneNumber
                )(accounts)
            }
            .collect(
                CallerIdPopupContactCollector(
                    popup = popup, callLog = callLog, scope = scope
                )
            )
    }

}
