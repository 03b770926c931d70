/*
 * Deletes a list of contacts, routing each one by its contactSource. SIM contacts (SIM1 or SIM2)
 * are removed one at a time through a direct delete on the SIM URI from ContactsOperator. Every
 * other contact becomes a raw-contact delete queued in a ContentProviderOperation batch, which is
 * sent whenever it reaches MAX_BATCH_OPERATIONS and once more for the remainder. Failures are
 * logged rather than thrown, and the result is false only when that closing batch fails.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.operators

import android.content.ContentProviderOperation
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log

import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class DefaultDeleteContactsOperator(
    private val mContext: Context,
    private val contactsOperator: ContactsOperator
) : DeleteContactsOperator {

    companion object {
        /**
         * Caps how many deletes go into one applyBatch call; for example, 23 provider contacts are
         * sent as batches of 10 and 10 inside the loop, then 3 after it.
         */
        private const val MAX_BATCH_OPERATIONS = 10
    }

    override suspend fun deleteContacts(contacts: List<Contact>): Boolean {
        return try {
            val operations = ArrayList<ContentProviderOperation>()

            for (contact in contacts) {
                // An error for one contact is caught here, so the loop moves on to the next
                // contact instead of aborting the whole deletion.
                try {
                    if (contact.contactSource == AccountType.SIM1.value || contact.contactSource == AccountType.SIM2.value) {
                        deleteContactFromSIM(contact)
                    } else {
                        val rawContactId = contact.contactRawId

                        // Matches on the RawContacts _ID using contactRawId, so only that raw
                        // contact row is selected.
                        val operation =
                            ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                                .withSelection(
                                    ContactsContract.RawContacts._ID + " = ?",
                                    arrayOf(rawContactId.toString())
                                )
                                .build()

                        operations.add(operation)

                        if (operations.size >= MAX_BATCH_OPERATIONS) {
                            mContext.contentResolver.applyBatch(
                                ContactsContract.AUTHORITY,
                                operations
                            )
                            operations.clear()
                        }
                    }
                } catch (e: Exception) {
                    Log.w(getTagName(this), "Error deleting contacts: ${e.message}", e)
                }
            }

            // Sends the leftover deletes below the cap; this is skipped when the count was an
            // exact multiple of 10 or when every contact was on a SIM.
            if (operations.isNotEmpty()) {
                mContext.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            }

            true
        } catch (e: Exception) {
            Log.w(getTagName(this), "Error deleting contacts: ${e.message}", e)
            false
        }
    }

    /**
     * Returns true even when no row matched; it returns false only when parsing the URI or the
     * resolver delete throws.
     */
    private fun deleteContactFromSIM(contact: Contact): Boolean {
        return try {
            val simUri = Uri.parse(contactsOperator.getSimUri())

            val contactId = contact.contactRawId

            val selection = ContactsContract.RawContacts._ID + " = ?"
            val selectionArgs = arrayOf(contactId.toString())

            val deletedRows = mContext.contentResolver.delete(simUri, selection, selectionArgs)

            if (deletedRows > 0) {
                Log.d(getTagName(this), "Contact deleted successfully from SIM.")
            } else {
                Log.d(getTagName(this), "No contact found with ID $contactId.")
            }
            true
        } catch (e: Exception) {
            Log.w(getTagName(this), "Error deleting contacts from SIM: ${e.message}", e)
            false
        }
    }

}
