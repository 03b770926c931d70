/*
 * Loads the organization rows of device contacts from the contacts provider and groups their
 * company names by raw contact id. invoke chooses the query filter, fillSourcesFromUri runs the
 * query and hands the open cursor to processCursor, and processCursor fills the map that invoke
 * created and then returns. Each stage catches and logs its own exceptions, so a failure leaves
 * the map holding whatever rows were read so far and nothing reaches the caller. A contact whose
 * rows all have blank company names does not appear in the result.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.commons.extensions.getIntValue
import com.milavia.aftercall.data.commons.extensions.getStringValue
import com.milavia.aftercall.data.dataSources.ACContactAdditionalInformationDataSource
import com.milavia.aftercall.data.dataSources.commons.getSourcesSelection
import com.milavia.aftercall.data.dataSources.commons.getSourcesSelectionArgs
import com.milavia.aftercall.domain.models.ACCompany
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import java.util.HashMap

class ACLocalContactCompanyDataSource(
    private val logger: ACLogger
) : ACContactAdditionalInformationDataSource<ACCompany> {

    private val uri: Uri = ContactsContract.Data.CONTENT_URI
    /**
     * Rows come back ordered by company name, so each contact's list fills in ascending company
     * order.
     */
    private val sorting: String = "${ContactsContract.CommonDataKinds.Organization.COMPANY} ASC"
    private val projection: Array<String> = arrayOf(
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Organization.COMPANY,
        ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
        ContactsContract.CommonDataKinds.Organization.TITLE
    )

    override operator fun invoke(
        context: Context,
        contactId: Int?,
        accountsSources: List<String>?
    ): HashMap<Int, MutableList<ACCompany>> {
        val organizations: HashMap<Int, MutableList<ACCompany>> = HashMap()

        try {
            // A null or negative contactId means no single contact is wanted. The filter then
            // comes from getSourcesSelection and getSourcesSelectionArgs, given the organization
            // MIME type and the account sources, and an absent list counts as zero sources. Any
            // other value matches only that raw contact's organization rows.
            val (selection, selectionArgs) = if (contactId == null || contactId < 0) {
                Pair(
                    getSourcesSelection(useIdSelection = true, accountsSourcesCount = accountsSources?.size ?: 0),
                    getSourcesSelectionArgs(
                        mimeType = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                        accountsSources = accountsSources ?: emptyList()
                    )
                )
            } else {
                Pair(
                    "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                    arrayOf(
                        contactId.toString(),
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                    )
                )
            }

            fillSourcesFromUri(context, organizations, selection, selectionArgs)
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error loading contact companies: $e", this.getTagName())
        }

        return organizations
    }

    private fun fillSourcesFromUri(
        context: Context,
        organizations: HashMap<Int, MutableList<ACCompany>>,
        selection: String?,
        selectionArgs: Array<String>?
    ) {
        try {
            // The sixth argument is the cancellation signal. A null cursor is skipped, and use
            // closes a non-null cursor even if processCursor throws.
            val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, sorting, null)
            cursor?.use {
                processCursor(cursor, organizations)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logError("Error  fetching contact company cursor: $e", this.getTagName())
        }
    }

    private fun processCursor(
        cursor: Cursor,
        organizations: HashMap<Int, MutableList<ACCompany>>
    ) {
        try {
            while (cursor.moveToNext()) {
                // The per-row try lets one unreadable row be logged and skipped while the loop
                // goes on. The outer try only catches failures of moveToNext itself.
                try {
                    val contactId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                    val companyName =
                        cursor.getStringValue(ContactsContract.CommonDataKinds.Organization.COMPANY)

                    if (companyName?.isNotBlank() == true) {
                        val company = ACCompany(companyName)
                        // The list is created only once a non-blank company is found, so contacts
                        // without a company never get an empty entry.
                        val organizationList = organizations.getOrPut(contactId) { mutableListOf() }
                        organizationList.add(company)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.logWarning("Error fetching contact company contentResolver error: $e", cursor.getTagName())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error fetching contact company contentResolver move cursor: $e", this.getTagName())
        }
    }
}
