/*
 * Lists the phone accounts that can place calls and turns each one with a non-blank label into a
 * SIMAccount holding a 1-based slot number, its handle, its label and its decoded number.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.net.Uri
import android.telecom.TelecomManager
import android.util.Log
import com.torteren.contact.call.phonecontact.data.dataSources.GetSIMsDataSource
import com.torteren.contact.call.phonecontact.domain.models.SIMAccount
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalGetSIMsDataSource(private val telecomManager: TelecomManager): GetSIMsDataSource {

    override fun getAvailableSIMs(): List<SIMAccount> {
        val simAccountList = ArrayList<SIMAccount>()

        try {
            // The slot number is index + 1 in the call-capable list, taken before the label
            // filter, so if the first of two accounts has a blank label, the only result is
            // numbered 2. If fetching the list throws, the result is empty.
            telecomManager.callCapablePhoneAccounts.forEachIndexed { index, phoneAccountHandle ->
                try {
                    telecomManager.getPhoneAccount(phoneAccountHandle)?.let {
                        val label = it.label?.toString()
                        val address = it.address?.toString()
                        // "tel:%2B15551234567" becomes "+15551234567". An address without "tel:"
                        // is kept whole, and a null address gives "".
                        val phoneNumber = address?.substringAfter("tel:")?.let { Uri.decode(it) } ?: ""
                        if(!label.isNullOrBlank()) simAccountList.add(SIMAccount(index + 1, phoneAccountHandle, label, phoneNumber))
                    }
                } catch (e: Exception) {
                    Log.e(getTagName(), "Error loading SIMs account error: ${e.printStackTrace()}")
                }
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error loading SIMs error: ${e.printStackTrace()}")
        }

        return simAccountList
    }
}
