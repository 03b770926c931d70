/*
 * Reads email rows from the contacts provider and groups them by raw contact id into lists of
 * Email. invoke chooses a selection either for one raw contact or for the account-source filter,
 * and queries sorted by the label column. It then maps each row's address, type, label and primary
 * flag. Every raw contact id seen gets a key, even when all its rows are blank, so callers can
 * receive empty lists. Query or row failures are logged, and the partial map is returned.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import com.torteren.contact.call.phonecontact.data.commons.extensions.getIntValue
import com.torteren.contact.call.phonecontact.data.commons.extensions.getStringValue
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelection
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelectionArgs
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.EmailType
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalContactEmailsDataSource : ContactAdditionalInformationDataSource<Email> {
    private val uri: Uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI
    /**
     * DATA3 is the email label column, so rows are ordered by custom label text rather than by
     * address.
     */
    private val sorting: String = "${ContactsContract.CommonDataKinds.Email.DATA3} ASC"
    private val projection: Array<String> = arrayOf(
        ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Email.ADDRESS,
        ContactsContract.CommonDataKinds.Email.TYPE,
        ContactsContract.CommonDataKinds.Email.DATA3,
        ContactsContract.CommonDataKinds.Email.IS_PRIMARY
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: Context,
        contactId: Int?,
        accountsSources: List<String>?
    ): HashMap<Int, List<Email>> {
        val emails = HashMap<Int, MutableList<Email>>()

        try {
            val (selection, selectionArgs) = when {
                // Null or negative ids, such as -1, select by accounts instead of by a single raw
                // contact.
                contactId != null && contactId >= 0 -> {
                    Pair(
                        "${ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                        arrayOf(contactId.toString(), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    )
                }
                else -> {
                    // The account count sets the number of placeholders, and the same list fills
                    // the args after the email mimetype. A null list counts as 0 and is passed as
                    // empty.
                    Pair(
                        getSourcesSelection(true, false, false, accountsSources?.size ?: 0),
                        getSourcesSelectionArgs(
                            mimetype = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                            data = accountsSources.orEmpty()
                        )
                    )
                }
            }

            context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sorting
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    try {
                        val id = cursor.getIntValue(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID)
                        // DATA1 is the same provider column as Email.ADDRESS in the projection, so
                        // the address is read even though a different constant is used.
                        val address = cursor.getStringValue(ContactsContract.CommonDataKinds.Email.DATA1) ?: ""
                        val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Email.TYPE)
                        val label = cursor.getStringValue(ContactsContract.CommonDataKinds.Email.DATA3) ?: ""
                        // Any IS_PRIMARY value other than 1, including 0, marks the email as not
                        // default.
                        val isPrimary = cursor.getIntValue(ContactsContract.CommonDataKinds.Email.IS_PRIMARY) == 1

                        // getOrPut runs before the blank check, so a row with empty address and
                        // label still creates a list for its id but adds nothing. For example, one
                        // blank row for id 7 yields 7 -> [].
                        emails
                            .getOrPut(id) { mutableListOf() }
                            .takeIf { address.isNotBlank() || label.isNotBlank() }
                            ?.add(
                                Email(
                                    value = address,
                                    type = getOriginalTypeEmail(type),
                                    label = label,
                                    isDefault = isPrimary
                                )
                            )
                    } catch (e: Exception) {
                        // Logging here instead of rethrowing lets the loop move on to the next
                        // row.
                        Log.e(cursor.getTagName(), "Error loading user emails error: ${e.printStackTrace()}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(getTagName(), "Error loading user emails error: ${e.printStackTrace()}")
        }

        // The cast only changes the static type; the erased map and its lists are unchanged at
        // runtime.
        return emails as HashMap<Int, List<Email>>
    }

    /**
     * Type codes for which EmailType.emailBy returns null fall back to EmailType.OTHER.
     */
    private fun getOriginalTypeEmail(type: Int) = EmailType.emailBy(type) ?: EmailType.OTHER
}
