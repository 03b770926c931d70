/*
 * Builds the device contact list from the Android contacts provider, with a SIM operator and a
 * structured-name query filling one shared concurrent map at the same time. Provider rows go into
 * that map keyed by raw contact id. Once both loads finish, phone numbers and company names are
 * attached in parallel from two additional-information data sources, each queried per
 * phone-storage contact and once globally. Each stage logs and swallows its own errors, so the
 * caller still gets whatever was collected, grouped by each contact's contactIdSimple. The map is
 * created fresh for every invoke call and passed down explicitly, so no contact state is kept
 * between calls.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.extensions.compareAreEquals
import com.milavia.aftercall.data.dataSources.ACContactAdditionalInformationDataSource
import com.milavia.aftercall.data.dataSources.ACContactDataSource
import com.milavia.aftercall.data.dataSources.operators.ACGetContactsSIMOperator
import com.milavia.aftercall.domain.models.ACAccountType
import com.milavia.aftercall.domain.models.ACCompany
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.domain.models.ACPhoneNumber
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The two injected additional-information sources are also the values matched with equals in
 * addSpecificDataToContactFromDataSource, so any other source passed through the update path
 * changes nothing.
 */
internal class ACLocalContactDataSource(
    private val context: Context,
    private val logger: ACLogger,
    private val contactPhoneNumbersDataSource: ACLocalContactPhoneNumbersDataSource,
    private val contactCompanyDataSource: ACLocalContactCompanyDataSource,
    private val getSIMContactsOperator: ACGetContactsSIMOperator,
) : ACContactDataSource {

    private val uri = ContactsContract.Data.CONTENT_URI
    /**
     * Only sets cursor row order; because rows are stored in a hash map, this order survives only
     * in the palette color each contact gets.
     */
    private val sorting = "${ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME} ASC"
    /**
     * Mixes Data, Contacts and RawContacts column names, which the Data content URI exposes as
     * joined columns on each data row.
     */
    private var projection = arrayOf(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.StructuredName.PREFIX,
        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
        ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
        ContactsContract.Contacts.Photo.PHOTO_URI,
        ContactsContract.Contacts.Photo.PHOTO_THUMBNAIL_URI,
        ContactsContract.Data.STARRED,
        ContactsContract.Contacts.CUSTOM_RINGTONE,
        ContactsContract.Contacts.LOOKUP_KEY,
        ContactsContract.RawContacts.ACCOUNT_NAME,
        ContactsContract.RawContacts.ACCOUNT_TYPE,
        ContactsContract.Data.MIMETYPE,
    )

    override suspend operator fun invoke(accountList: List<String>): Map<Int, List<ACContact>> =
        coroutineScope {
            // Shared by the SIM job and the provider query job, which may write to it at the same
            // time, hence the concurrent map.
            val listOfContacts: ConcurrentHashMap<Int, ACContact> = ConcurrentHashMap()
            try {
                // Read once and passed to the cursor loop, which cycles through it to give each
                // contact a color.
                val thumbnailsColorsToChoose =
                    context.resources.getIntArray(R.array.ac_thumb_colors)

                // Starts in parallel with the provider query and writes into the same map.
                val simContactsJob = async {
                    getSIMContactsOperator.invoke(listOfContacts)
                }

                // One async job per listed mime type; with a single entry, only structured-name
                // rows are read here.
                val contactJobs =
                    listOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).map { mimeType ->
                        async {
                            fillSourcesFromUri(
                                mimeType,
                                thumbnailsColorsToChoose,
                                listOfContacts
                            )
                        }
                    }

                // Both loads must finish before enrichment, because that step filters the map's
                // current entries and reads their contactSource.
                simContactsJob.await()
                contactJobs.awaitAll()
                addAdditionalDataToContacts(accountList, listOfContacts)
            } catch (e: Exception) {
                // The catch covers loading and enrichment alike, so a failure part way still
                // returns the contacts already in the map.
                logger.logError("Error loading user contacts error: ${e.printStackTrace()}", getTagName())
            }
            // Two raw contacts that share a contactIdSimple end up in one list under that key, so
            // one person seen through several accounts stays grouped.
            listOfContacts.values.filterNotNull().groupBy { it.contactIdSimple }
        }

    private fun fillSourcesFromUri(
        mimeType: String,
        thumbnailsColorsToChoose: IntArray,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) {
        try {
            // Reads only Data rows whose MIMETYPE equals the given value; a null cursor skips
            // processing, and use closes the cursor even when processing throws.
            context.contentResolver.query(
                uri.buildUpon().build(),
                projection,
                "${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(mimeType),
                sorting
            )?.use { contactsCursor ->
                processCursor(contactsCursor, thumbnailsColorsToChoose, listOfContacts)
            }
        } catch (e: Exception) {
            logger.logError(
                "Error fetching contactsCursor contentResolver query error: ${e.printStackTrace()}",
                getTagName()
            )
        }
    }

    private fun processCursor(
        cursor: Cursor,
        colorsToChoose: IntArray,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) {
        try {
            // Column indices are looked up once here and reused for every row.
            val rawIdIdx = cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID)
            val contactIdIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
            val starredIdx = cursor.getColumnIndex(ContactsContract.Data.STARRED)
            val photoUriIdx = cursor.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO_URI)
            val photoThumbUriIdx =
                cursor.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO_THUMBNAIL_URI)
            val prefixIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX)
            val givenNameIdx =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
            val middleNameIdx =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
            val familyNameIdx =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
            val suffixNameIdx =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)
            val lookupIdx = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
            val mimetypeIdx = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
            val accountNameIdx = cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME)
            val accountTypeIdx = cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE)

            // Starts at 0 but is incremented before first use, so with three colors the rows get
            // palette indices 1, 2, 0, 1 and so on.
            var accountColorPos = 0
            while (cursor.moveToNext()) {
                try {
                    accountColorPos = incrementColorPosition(colorsToChoose, accountColorPos)
                    // Missing ids become -1 instead of throwing, so the row still yields a
                    // contact.
                    val id = if (cursor.isNull(rawIdIdx)) -1 else cursor.getInt(rawIdIdx)
                    val contactId = if (cursor.isNull(contactIdIdx)) -1 else cursor.getInt(contactIdIdx)
                    // Stays null when the column is null; only a stored value of exactly 1 later
                    // marks the contact as starred.
                    val starred = if (cursor.isNull(starredIdx)) null else cursor.getInt(starredIdx)
                    val photoUri = if (cursor.isNull(photoUriIdx)) null else cursor.getString(photoUriIdx)
                    val photoThumbUri =
                        if (cursor.isNull(photoThumbUriIdx)) null else cursor.getString(photoThumbUriIdx)
                    // Null name parts become empty strings here and are trimmed when the contact
                    // is built, so ACContact never gets null name fields.
                    val prefix = (if (cursor.isNull(prefixIdx)) null else cursor.getString(prefixIdx)) ?: ""
                    val givenName =
                        (if (cursor.isNull(givenNameIdx)) null else cursor.getString(givenNameIdx)) ?: ""
                    val middleName =
                        (if (cursor.isNull(middleNameIdx)) null else cursor.getString(middleNameIdx)) ?: ""
                    val familyName =
                        (if (cursor.isNull(familyNameIdx)) null else cursor.getString(familyNameIdx)) ?: ""
                    val suffix =
                        (if (cursor.isNull(suffixNameIdx)) null else cursor.getString(suffixNameIdx)) ?: ""
                    val mimetype = if (cursor.isNull(mimetypeIdx)) null else cursor.getString(mimetypeIdx)
                    // Null, blank or known local account names are turned into the phone-storage
                    // value before being stored as contactSource.
                    val accountName = getAccountName(
                        if (cursor.isNull(accountNameIdx)) null else cursor.getString(accountNameIdx)
                    )

                    val accountType =
                        if (cursor.isNull(accountTypeIdx)) null else cursor.getString(accountTypeIdx)
                    // A missing lookup key is stored as an empty string rather than null.
                    val contactKey = if (cursor.isNull(lookupIdx)) "" else cursor.getString(lookupIdx) ?: ""

                    // SIM contacts are loaded separately by the SIM operator
                    if (!isSimAccountType(accountType)) {
                        val acContact = ACContact(
                            id,
                            contactId,
                            prefix.trim(),
                            givenName.trim(),
                            middleName.trim(),
                            familyName.trim(),
                            suffix.trim(),
                            lookUpKey = contactKey,
                            contactPhotoUri = photoUri,
                            contactPhotoThumbUri = photoThumbUri,
                            contactIsStarred = starred != null && starred == 1,
                            color = colorsToChoose[accountColorPos],
                            contactSource = accountName ?: "",
                            mimeType = mimetype
                        )
                        // Keyed by raw contact id, so a later row with the same id replaces the
                        // earlier entry.
                        val key = id
                        listOfContacts[key] = acContact
                    }
                } catch (e: Exception) {
                    // Catches per row, so one bad row is logged and the loop moves on to the next.
                    logger.logWarning(
                        "Error loading user contacts error: ${e.printStackTrace()}",
                        cursor.getTagName()
                    )
                }
            }
        } catch (e: Exception) {
            // Reached only for failures outside the per-row try, such as moving the cursor; rows
            // already stored stay in the map.
            logger.logWarning(
                "Error loading user contacts columns index error: ${e.printStackTrace()}",
                cursor.getTagName()
            )
        }
    }

    /**
     * Example: null, "   ", "default" or "vnd.sec.contact.phone" all return
     * ACAccountType.PHONE_STORAGE.value, while any other non-blank name comes back unchanged.
     */
    private fun getAccountName(accountName: String?): String? {
        val localNames = listOf(
            "local",
            "default",
            "vnd.sec.contact.phone",
        )
        return if (accountName.isNullOrBlank() || localNames.contains(accountName)) {
            ACAccountType.PHONE_STORAGE.value
        } else {
            accountName
        }
    }

    /**
     * Uses exact, case-sensitive matching; a null account type matches nothing, so rows without
     * one are kept as provider contacts.
     */
    private fun isSimAccountType(accountType: String?) = listOf(
        "com.android.contacts.sim",
        "com.android.contacts.usim",
        "vnd.sec.contact.sim",
        "SIM Account",
        "SIM 1",
        "SIM 2",
        "com.google.android.contacts.sim",
    ).contains(accountType)

    /**
     * Wraps to 0 once the next index reaches the array size; with a one-color palette it always
     * returns 0.
     */
    private fun incrementColorPosition(colorsToChoose: IntArray, colorPosition: Int): Int {
        val newColorPos = colorPosition + 1
        return if (newColorPos >= colorsToChoose.size) {
            0
        } else {
            newColorPos
        }
    }

    private suspend fun addAdditionalDataToContacts(
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) {
        // Skipped for an empty map, so no data source is called when nothing was loaded.
        if (listOfContacts.isNotEmpty()) {
            val contactAdditionalInformationDataSources = listOf(
                contactPhoneNumbersDataSource,
                contactCompanyDataSource
            )
            // Phone numbers and companies are fetched in parallel; each touches a different
            // ACContact field.
            coroutineScope {
                contactAdditionalInformationDataSources
                .map { dataSource ->
                    async {
                        updateContactsWithDataSource(dataSource, accountList, listOfContacts)
                    }
                }
                .awaitAll()
            }
        }
    }

    private suspend fun <T> updateContactsWithDataSource(
        dataSource: ACContactAdditionalInformationDataSource<T>,
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) = coroutineScope {
        // The per-contact phone-storage pass and the global pass run at the same time and set the
        // same field, so a contact keeps whichever assignment runs last.
        val phoneStorageDataSource = async {
            fetchAndUpdatePhoneStorageData(dataSource, accountList, listOfContacts)
        }
        val globalDataSource = async {
            fetchAndUpdateContactAdditionalData(dataSource, accountList, listOfContacts)
        }
        listOf(phoneStorageDataSource, globalDataSource).awaitAll()
    }

    private suspend fun <T> fetchAndUpdatePhoneStorageData(
        dataSource: ACContactAdditionalInformationDataSource<T>,
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) = coroutineScope {
        // filterValues copies the matching entries into a new map, so the contacts handled here
        // are fixed at this point.
        val phoneStorageContacts = listOfContacts
            .filterValues { it.contactSource.compareAreEquals(ACAccountType.PHONE_STORAGE.value) }
        // One data-source call per phone-storage contact, all running concurrently; each result is
        // paired with the id it was requested for.
        phoneStorageContacts.keys.map { contactId ->
            async {
                val data = fetchDataFromDataSource(dataSource, contactId, accountList)
                contactId to data
            }
        }.awaitAll().forEach { (contactId, data) ->
            data.forEach { (_, contactData) ->
                listOfContacts[contactId]?.let { contact ->
                    addSpecificDataToContactFromDataSource(contact, contactData, dataSource)
                }
            }
        }
    }

    private suspend fun <T> fetchAndUpdateContactAdditionalData(
        dataSource: ACContactAdditionalInformationDataSource<T>,
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, ACContact>
    ) {
        // Passing null as the contact id sends one call for all accounts in accountList; result
        // keys that are not raw ids in the map are dropped.
        val globalData = fetchDataFromDataSource(dataSource, null, accountList)
        globalData.forEach { (contactId, data) ->
            listOfContacts[contactId]?.let { contact ->
                addSpecificDataToContactFromDataSource(contact, data, dataSource)
            }
        }
    }

    private suspend fun <T> fetchDataFromDataSource(
        dataSource: ACContactAdditionalInformationDataSource<T>,
        contactId: Int?,
        accountList: List<String>
    ): Map<Int, List<T>> {
        // Wraps the data-source call in its own coroutine scope and returns its map of contact id
        // to data items unchanged.
        return coroutineScope {
            dataSource.invoke(context, contactId, accountList)
        }
    }

    private fun <T> addSpecificDataToContactFromDataSource(
        acContact: ACContact,
        contactData: List<T>,
        dataSource: ACContactAdditionalInformationDataSource<T>
    ) {
        try {
            // Chooses the field to set by matching the source with equals against the two injected
            // instances.
            when (dataSource) {
                contactPhoneNumbersDataSource -> {
                    // The contact's phone-number list is replaced as a whole, keeping only
                    // ACPhoneNumber items.
                    val phoneNumbers = contactData.filterIsInstance<ACPhoneNumber>()
                    acContact.contactPhoneNumbers = phoneNumbers
                }
                contactCompanyDataSource -> {
                    // Takes the first company with a non-blank name; for a blank entry followed by
                    // one named "X", the result is "X", and with none it is an empty string.
                    val company = contactData.filterIsInstance<ACCompany>()
                        .firstOrNull { !it.company.isBlank() }
                    acContact.company = company?.company ?: ""
                }
            }
        } catch (e: Exception) {
            logger.logWarning("Error updateContactWithSpecificData: ${e.printStackTrace()}", getTagName())
        }
    }
}
