/*
 * Contract for writing contacts to a stream as vCards, where the outcome is passed to a callback
 * as one of two results instead of being returned.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import android.content.Context
import com.torteren.contact.call.phonecontact.domain.models.Contact
import java.io.OutputStream

interface CreateVCardContactsUseCase {

    fun exportContacts(
        context: Context,
        contacts: List<Contact>,
        outputStream: OutputStream,
        callback: (ExportResult) -> Unit
    )

    enum class ExportResult {
        EXPORT_FAIL,
        EXPORT_OK
    }
}
