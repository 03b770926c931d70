/*
 * Declares the contacts-provider steps that contact creation relies on: finding or inserting a raw
 * contact for an account, mapping a Contact to column maps per MIME type, and writing or deleting
 * its full-size photo.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.content.ContentProviderOperation
import android.content.Context
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.Contact

interface ContactsOperator {
    fun getRawContactIdForAccount(
        context: Context,
        contactId: String,
        accountSource: AccountSource
    ): Long?

    fun createRawContactIdAccount(
        context: Context,
        accountSelected: AccountSource
    ): Long?

    fun contactValuesMap(
        context: Context,
        mimeType: String,
        contact: Contact
    ): List<Map<String, Any?>>

    fun updateContactFullSizePhoto(
        context: Context,
        contactRawId: Long,
        fullSizePhotoData: ByteArray
    )

    /**
     * Takes the caller's operation list and returns it, so the photo deletion can be applied in
     * the same batch as other changes.
     */
    fun removeContactFullSizePhoto(
        contactRawId: Long,
        operations: ArrayList<ContentProviderOperation>
    ): ArrayList<ContentProviderOperation>

    fun getSimUri(): String

    fun getContactsMimeTypes(): List<String>
}
