/*
 * Loads organization rows from the contacts provider's data table and groups them by raw contact
 * id into lists of Company. invoke picks a selection: one raw contact when a non-negative id is
 * given, or the account-source filter otherwise. It then runs one query sorted by company name and
 * walks the cursor. Rows whose company, title and department are all blank are dropped, so a raw
 * contact with only such rows gets no key. Any failure is logged, and the map built so far is
 * returned.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelection
import com.torteren.contact.call.phonecontact.data.dataSources.commons.getSourcesSelectionArgs
import com.torteren.contact.call.phonecontact.domain.models.Company
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName

class LocalContactCompanyDataSource : ContactAdditionalInformationDataSource<Company> {
    private val uri: Uri = ContactsContract.Data.CONTENT_URI
    private val sorting: String = "${ContactsContract.CommonDataKinds.Organization.COMPANY} ASC"
    /**
     * Column order here does not matter for reading, because each value is looked up by name
     * through getColumnIndexOrThrow.
     */
    private val projection: Array<String> = arrayOf(
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Organization.COMPANY,
        ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
        ContactsContract.CommonDataKinds.Organization.TITLE
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: Context,
        contactId: Int?,
        accountsSources: List<String>?
    ): HashMap<Int, List<Company>> {
        // Mutable lists let rows be appended per id, and this same map object is what invoke
        // returns.
        val organizations = HashMap<Int, MutableList<Company>>()

        try {
            val (selection, selectionArgs) = when {
                // A null or negative id, such as -1, falls to the else branch and loads
                // organization rows for the accounts instead. A non-negative id is matched against
                // RAW_CONTACT_ID.
                contactId != null && contactId >= 0 -> {
                    Pair(
                        "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                        arrayOf(contactId.toString(), ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    )
                }
                else -> {
                    // The placeholder count passed to getSourcesSelection is the account list
                    // size, or 0 when the list is null. The args carry the organization mimetype
                    // plus that same list, given as empty when it is null.
                    Pair(
                        getSourcesSelection(true, false, false, accountsSources?.size ?: 0),
                        getSourcesSelectionArgs(
                            mimetype = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                            data = accountsSources.orEmpty()
                        )
                    )
                }
            }

            // query may return null, and then the block is skipped and an empty map comes back.
            // use closes the cursor even when the loop throws.
            context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sorting
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The per-row try logs and skips one unreadable row, for example a missing
                    // column from getColumnIndexOrThrow, without ending the loop.
                    try {
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID))
                        val company = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY)) ?: ""
                        val position = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE)) ?: ""
                        val department = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)) ?: ""

                        // A row with null company, title and department becomes three empty
                        // strings and is skipped, so no list is created for its id. A row with
                        // only title "Manager" is kept with empty company and department.
                        if (company.isNotBlank() || position.isNotBlank() || department.isNotBlank()) {
                            organizations
                                .getOrPut(id) { mutableListOf() }
                                .add(
                                    Company(
                                        company = company,
                                        jobPosition = department,
                                        jobTitle = position
                                    )
                                )
                        }
                    } catch (e: Exception) {
                        Log.e(cursor.getTagName(), "Error load contact company data: ${e.printStackTrace()}")
                    }
                }
            }
        } catch (e: Exception) {
            // Errors from building the selection or running the query land here, and whatever was
            // collected before the failure is still returned.
            Log.e(getTagName(), "Error load contact company data: ${e.printStackTrace()}")
        }

        // The unchecked cast holds at runtime because generic arguments are erased and every
        // MutableList is a List.
        return organizations as HashMap<Int, List<Company>>
    }
}
