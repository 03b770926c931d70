/*
 * Describes contacts-provider helpers: the SIM query URI, the supported data MIME types,
 * raw-contact lookup within an account, and per-type column maps built from a contact.
 */
package com.milavia.aftercall.data.dataSources.operators

import android.content.Context
import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACContact

internal interface ACContactsOperator {

    val simUri: String

    val contactsMimeTypes: List<String>

    fun getRawContactIdForAccount(
        context: Context,
        contactId: String,
        accountSource: ACAccountSource
    ): Long?

    fun contactValuesMap(
        context: Context,
        mimeType: String,
        contact: ACContact
    ): List<Map<String, Any?>>
}
