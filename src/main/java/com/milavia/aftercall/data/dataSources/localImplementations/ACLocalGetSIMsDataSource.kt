/*
 * Lists the call-capable phone accounts known to TelecomManager as ACSIMAccount entries. Each
 * handle is resolved to its PhoneAccount and kept only when it has a non-blank label. If one
 * handle fails, the error is logged and that handle is skipped. If listing the accounts fails, an
 * empty list comes back.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import android.net.Uri
import android.telecom.TelecomManager
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACGetSIMsDataSource
import com.milavia.aftercall.domain.models.ACSIMAccount
import com.milavia.aftercall.presentation.commons.extensions.getTagName

class ACLocalGetSIMsDataSource(
    private val logger: ACLogger,
    private val telecomManager: TelecomManager
) : ACGetSIMsDataSource {

    override fun getAvailableSIMs(): List<ACSIMAccount> {
        val sims = mutableListOf<ACSIMAccount>()
        try {
            val availableSIMs = telecomManager.callCapablePhoneAccounts
            availableSIMs.forEachIndexed { index, phoneAccountHandle ->
                try {
                    // The id is the handle's position in the returned list plus one, so the second
                    // handle gets 2 even when the first one was skipped.
                    val simSlotStarting1 = index + 1
                    val phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle)

                    phoneAccount?.let {
                        val simName = phoneAccount.label?.toString()
                        // An address such as tel:%2B1555 becomes +1555 once the scheme is removed
                        // and the rest is percent-decoded. Without a "tel:" prefix the whole
                        // string is kept, and a null address gives "".
                        val simNumber =
                            phoneAccount.address?.toString()?.substringAfter("tel:")
                                ?.let { Uri.decode(it) } ?: ""

                        if (simName.isNullOrBlank()) {
                            // This return only ends the lambda for the current handle, and
                            // iteration continues with the next one.
                            return@forEachIndexed
                        }
                        sims.add(
                            ACSIMAccount(
                                id = simSlotStarting1,
                                handle = phoneAccountHandle,
                                label = simName,
                                phoneNumber = simNumber
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.logWarning(
                        "Error fetching user SIMs telecomManager error: $e",
                        this.getTagName()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error fetching user SIMs error: $e", this.getTagName())
        }
        return sims
    }
}
