package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.dataSources.ContactAdditionalInformationDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.ContactDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.operators.CreateContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DeleteContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.GetSIMContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.UpdateContactsOperator
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.Company
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.domain.models.Email
import com.torteren.contact.call.phonecontact.domain.models.Event
import com.torteren.contact.call.phonecontact.domain.models.PhoneNumber
import com.torteren.contact.call.phonecontact.presentation.commons.utils.compareAreEquals
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Builds contacts from provider StructuredName rows and from SIM cards, then enriches them from
 * six additional data sources. All loaders write into one ConcurrentHashMap keyed by raw contact
 * id, because they run as concurrent coroutines.
 */
class LocalContactDataSource(
    private val mContext: Context,
    private val contactPhoneNumbersDataSource: LocalContactPhoneNumbersDataSource,
    private val contactEmailsDataSource: LocalContactEmailsDataSource,
    private val contactEventsDataSource: LocalContactEventsDataSource,
    private val contactWebsDataSource: LocalContactWebsDataSource,
    private val contactCompanyDataSource: LocalContactCompanyDataSource,
    private val contactNotesDataSource: LocalContactNotesDataSource,
    private val getSIMContactsOperator: GetSIMContactsOperator,
    private val createContactsOperator: CreateContactsOperator,
    private val updateContactsOperator: UpdateContactsOperator,
    private val deleteContactsOperator: DeleteContactsOperator,
) : ContactDataSource {

    private val contactsUri: Uri = ContactsContract.Data.CONTENT_URI
    /**
     * For StructuredName rows DATA2 is the given name, so rows are read in ascending given-name
     * order.
     */
    private val contactsSorting: String = ContactsContract.Data.DATA2 + " ASC"
    private var contactsProjection: Array<String> = arrayOf(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
        ContactsContract.Data.DATA4,
        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
        ContactsContract.Data.DATA6,
        ContactsContract.CommonDataKinds.Photo.PHOTO_URI,
        ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
        ContactsContract.Contacts.STARRED,
        ContactsContract.RawContacts.ACCOUNT_NAME,
        ContactsContract.RawContacts.ACCOUNT_TYPE,
        ContactsContract.Data.MIMETYPE,
    )

    /**
     * Fetch contacts from the contacts provider and SIM cards, and additional contacts
     * information from data sources.
     * (phoneNumbers, emails, events, webs, companies, notes).
     *
     * @param accountList Accounts filter.
     *
     * @return contacts grouped by contact id in map.
     */
    override suspend operator fun invoke(accountList: List<String>): Map<Int, List<Contact>>  = coroutineScope{
        //Load all contacts
        val contactsFetched = ConcurrentHashMap<Int, Contact>()

        // An exception from the resources or the enrichment step is logged, and the method falls
        // through to return whatever the map holds by then, possibly nothing.
        try {
            val thumbsProfileColorsArray =
                mContext.resources.getIntArray(R.array.thumb_colors)

            // Load contacts SIM cards
            val simContactsJob = async {
                // The SIM loader runs at the same time as the provider query and writes to the
                // same map.
                getSIMContactsOperator(contactsFetched)
            }

            // Load contacts from contacts provider
            val mimeType = arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )

            // Each MIME type gets its own query and coroutine, so adding types here adds parallel
            // provider queries.
            val contactsJobs = mimeType.map { mime ->
                async {
                    // use closes the cursor even when processing throws. A null cursor from a
                    // failed query adds no contacts.
                    contactsCursor(mime)?.use { cursor ->
                        try {
                            contactsProcessCursor(cursor, thumbsProfileColorsArray, contactsFetched)
                        } catch (e: Exception) {
                            Log.w(
                                getTagName(this),
                                "Error loading contacts processCursor: ${e.printStackTrace()}"
                            )
                        }
                    }
                }
            }

            // Both loaders must finish before enrichment, because the additional-data step only
            // fills contacts already present in the shared map.
            simContactsJob.await()
            contactsJobs.awaitAll()

            // Load additional information for fetched contacts
            addAdditionalDataToContacts(
                accountList,
                contactsFetched
            )

        } catch (e: Exception) {
            Log.e(
                getTagName(this),
                "Error loading user contacts contentResolver error: ${e.printStackTrace()}"
            )
        }

        // Raw contacts sharing the same contactIdSimple end up in one list, so the map has one
        // entry per aggregated contact.
        return@coroutineScope contactsFetched.values
            .filterNotNull()
            .groupBy { it.contactIdSimple }
    }

    /**
     * Create a contact in the contact list selected.
     *
     * @param contact Contact to create.
     * @param accountSelected AccountSource from all posible account types.
     *
     * @return If contact created successfully.
     */
    override suspend fun createContact(contact: Contact, accountSelected: AccountSource): Boolean {
        // Account handling and the success result come entirely from the operator.
        return createContactsOperator.createContact(
            contact,
            accountSelected
        )
    }

    /**
     * Update contact details, creating it in the new contact list if the list changed.
     *
     * @param contact Contact to update
     * @param originalAccountSelected original AccountSource from all posible account types.
     * @param accountSelected new AccountSource from all posible account types which replaces the
     * original for the contact.
     *
     * @return If contact updated successfully.
     */
    override suspend fun updateContactDetails(
        contact: Contact,
        originalAccountSelected: AccountSource,
        accountSelected: AccountSource
    ): Boolean {
        // Only the account names are compared. When they differ, the contact is created in the new
        // account and then removed from the original one.
        return if (originalAccountSelected.name != accountSelected.name) {
            createContactsOperator.createContact(
                contact,
                accountSelected
            ) && deleteContactsOperator.deleteContacts(listOf(contact))
        } else {
            updateContactsOperator.updateContactDetails(
                contact,
                accountSelected
            )
        }
    }

    /**
     * Update contacts starred state configuring the new value selected.
     *
     * @param areStarred New stared state for contacts.
     * @param contacts List of contacts to change their state.
     *
     * @return If contact state updated successfully.
     */
    override suspend fun updateContactsStarred(
        contacts: List<Contact>,
        areStarred: Boolean
    ): Boolean {
        // All given contacts are set to the same starred state in one operator call.
        return updateContactsOperator.updateContactsStarred(
            contacts,
            areStarred
        )
    }

    /**
     * Delete all contacts received in parameter.
     *
     * @param contacts To delete.
     *
     * @return If contacts deleted successfully.
     */
    override suspend fun deleteContacts(contacts: List<Contact>): Boolean {
        // The success result comes from the delete operator as is.
        return deleteContactsOperator.deleteContacts(contacts)
    }

    /**
     * Fetch and update contacts additional information from different data sources.
     *
     * @param listOfContacts Summary list of contacts fetched to add additional information.
     */
    private suspend fun addAdditionalDataToContacts(
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, Contact>
    ) {
        // With no contacts there is nothing to enrich, so no data source is queried.
        if (listOfContacts.isNotEmpty()) {
            val contactsDataSources =
                listOf<ContactAdditionalInformationDataSource<*>>(
                    contactPhoneNumbersDataSource,
                    contactEmailsDataSource,
                    contactEventsDataSource,
                    contactWebsDataSource,
                    contactCompanyDataSource,
                    contactNotesDataSource
                )
            // The six sources run in parallel. Each writes a different Contact property, so they
            // share contact objects without touching the same fields.
            coroutineScope {
                val jobs = contactsDataSources.map { dataSource ->
                    async {
                        updateContactsWithDataSource(
                            dataSource,
                            accountList,
                            listOfContacts
                        )
                    }
                }
                jobs.awaitAll()
            }
        }
    }

    /**
     * Fetch and update contacts additional information from a data source, once per contact
     * saved in device and once for all contacts.
     *
     * @param dataSource Which provides the information needed and it will inject it to contact.
     * @param listOfContacts Summary list of contacts fetched to add additional information.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> updateContactsWithDataSource(
        dataSource: ContactAdditionalInformationDataSource<T>,
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, Contact>,
    ) = coroutineScope {
        // For phone storage contacts this per-contact query and the global query below both assign
        // the same contact field, and they run at the same time.
        val phoneStorageDataJob = async {
            fetchAndUpdatePhoneStorageData(
                dataSource = dataSource,
                accountList = accountList,
                listOfContacts = listOfContacts
            )
        }

        val globalDataJob = async {
            fetchAndUpdateContactAdditionalData(
                dataSource = dataSource,
                accountList = accountList,
                listOfContacts = listOfContacts
            )
        }

        awaitAll(phoneStorageDataJob, globalDataJob)
    }

    /**
     * Fetch and update contacts additional information from global data source.
     *
     * @param dataSource Which provides the information needed and it will inject it to contact.
     * @param listOfContacts Summary list of contacts fetched to add additional information.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> fetchAndUpdateContactAdditionalData(
        dataSource: ContactAdditionalInformationDataSource<T>,
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, Contact>,
    ) {
        val dataSourceFetched = fetchDataFromDataSource(
            dataSource = dataSource,
            contactId = null,
            accountList = accountList
        )
        dataSourceFetched.forEach { entry ->
            val contactId = entry.key
            val data = entry.value
            // Keys are matched against raw contact ids, and data for ids not in the map is
            // dropped.
            listOfContacts[contactId]?.let { contact ->
                addSpecificDataToContactFromDataSource(contact, data, dataSource)
            }
        }
    }

    /**
     * Fetch and update contacts additional information from phone storage data source.
     *
     * @param dataSource Which provides the information needed and it will inject it to contact.
     * @param listOfContacts Summary list of contacts fetched to add additional information.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> fetchAndUpdatePhoneStorageData(
        dataSource: ContactAdditionalInformationDataSource<T>,
        accountList: List<String>,
        listOfContacts: ConcurrentHashMap<Int, Contact>,
    ) = coroutineScope {
        // Starts one query per phone storage contact, all at once, so 500 such contacts mean 500
        // concurrent data source calls. Contacts from other accounts rely only on the global
        // query.
        listOfContacts
            .filter { contact ->
                contact.value.contactSource.compareAreEquals(AccountType.PHONE_STORAGE.value)
            }
            .map { contact ->
                val contactId = contact.key
                async {
                    val dataSourceFetched = fetchDataFromDataSource(
                        dataSource = dataSource,
                        contactId = contactId,
                        accountList = accountList
                    )
                    contactId to dataSourceFetched
                }
            }
            .awaitAll()
            .forEach { result ->
                val contactId = result.first
                val dataSourceMap = result.second
                // Every entry is applied to contactId whatever its own key is, and each apply
                // replaces the field instead of appending, so only the last entry's list remains
                // on the contact.
                dataSourceMap.forEach { entry ->
                    val data = entry.value
                    listOfContacts[contactId]?.let { contact ->
                        addSpecificDataToContactFromDataSource(contact, data, dataSource)
                    }
                }
            }
    }

    /**
     * Fetch additional information from data source with or without contact id.
     *
     * @param dataSource Which provides the information needed and it will inject it to contact.
     * @param contactId Specific contact to retrieve additional information.
     *
     * @return All contacts fetched with specific information.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> fetchDataFromDataSource(
        dataSource: ContactAdditionalInformationDataSource<T>,
        contactId: Int?,
        accountList: List<String>
    ): Map<Int, List<T>> = coroutineScope {
        // A null contactId asks the source for all contacts. Otherwise it asks for that one id.
        return@coroutineScope dataSource(
            context = mContext,
            contactId = contactId,
            accountsSources = accountList
        )
    }

    /**
     * Inject additional data to contacts specifying from which data source its getting.
     *
     * @param contact Contact to modify
     * @param data Additional information to inject.
     * @param dataSource Get to know what information is retrieving.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> addSpecificDataToContactFromDataSource(
        contact: Contact,
        data: List<T>,
        dataSource: ContactAdditionalInformationDataSource<T>
    ) {
        try {
            // Sources are matched against the injected instances, so a source outside these six
            // branches leaves the contact unchanged. T is unchecked, and filterIsInstance drops
            // elements of any other type, so a mismatched source assigns an empty list.
            when (dataSource) {
                contactPhoneNumbersDataSource -> {
                    contact.contactPhoneNumbers = data
                        .filterIsInstance<PhoneNumber>()
                }

                contactEmailsDataSource -> {
                    contact.contactEmail = data
                        .filterIsInstance<Email>()
                }

                contactEventsDataSource -> {
                    contact.contactEvents = data
                        .filterIsInstance<Event>()
                }

                contactWebsDataSource -> {
                    contact.websites = data
                        .filterIsInstance<String>()
                }

                contactNotesDataSource -> {
                    contact.contactNotes = data
                        .filterIsInstance<String>()
                }

                contactCompanyDataSource -> {
                    val companies = data.filterIsInstance<Company>()
                    // Only the first company with a non-blank name is used. If there is none,
                    // company, job title and position are all set to empty strings, even when a
                    // job title exists.
                    val company = companies.firstOrNull {
                        it.company.isNotBlank()
                    }
                    contact.company = company?.company.orEmpty()
                    contact.jobTitle = company?.jobTitle.orEmpty()
                    contact.jobPosition = company?.jobPosition.orEmpty()
                }
            }
        } catch (e: Exception) {
            // On failure the contact keeps whatever values it had before this source ran.
            Log.w(
                getTagName(this@LocalContactDataSource),
                "Error updateContactWithSpecificData: ${e.printStackTrace()}"
            )
        }
    }

    /**
     * Query contacts data rows of the given mime type.
     *
     * @param mimeType Specify from which column in the table is the information needed.
     *
     * @return Cursor over the contacts data rows, or null if the query failed.
     */
    private fun contactsCursor(mimeType: String): Cursor? {
        return try {
            // The MIME type is passed as a selection argument, not concatenated into the selection
            // string.
            mContext.contentResolver.query(
                contactsUri
                    .buildUpon()
                    .build(),
                contactsProjection,
                ContactsContract.Data.MIMETYPE + " = ?",
                arrayOf(mimeType),
                contactsSorting
            )
        } catch (e: Exception) {
            Log.w(
                getTagName(this@LocalContactDataSource),
                "Error updating contacts getting contactsCursor: ${e.printStackTrace()}"
            )
            // Callers treat null as "no rows", so a failed query is only logged.
            null
        }
    }

    /**
     * Loop through each contact taking each value (like contact id, names, photo) and create his
     * own contact structured.
     *
     * @param cursor All contacts from a global query in different tables.
     * @param colorArray Colors to add each contact to generate dynamic color according the contact.
     * @param listOfContacts Contacts fetched, keyed by raw contact id.
     */
    private fun contactsProcessCursor(
        cursor: Cursor,
        colorArray: IntArray,
        listOfContacts: ConcurrentHashMap<Int, Contact>
    ) {
        try {
            // The position is advanced before it is first used, so with 5 colors the rows get
            // indexes 1, 2, 3, 4, 0, 1 and so on. Skipped SIM rows and failed rows also advance
            // it. An empty color array makes colorArray[colorPosition] throw on every row, so no
            // provider contacts are added.
            var colorPosition = 0
            // Define index columns
            val columnIndexRowId =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID)
            // getColumnIndex returns -1 for a missing column. isNull(-1) then throws inside the
            // per-row try, so every row is logged and skipped.
            val columnIndexId = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
            val columnIndexIsStarred = cursor.getColumnIndex(ContactsContract.Contacts.STARRED)
            val columnIndexPhotoUri =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_URI)
            val columnIndexPhotoThumbailUri =
                cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
            val columnIndexDisplayName =
                cursor.getColumnIndex(ContactsContract.Data.DATA4)
            val columnIndexGivenName =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
            val columnIndexMiddleName =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
            val columnIndexFamilyName =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
            val columnIndexNickname = cursor.getColumnIndex(ContactsContract.Data.DATA6)
            val columnIndexMimeType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
            val columnIndexAccountName =
                cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME)
            val columnIndexAccountType =
                cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE)
            while (cursor.moveToNext()) {
                try {
                    colorPosition = incrementColorPosition(colorArray, colorPosition)
                    // Get values
                    val id = if (cursor.isNull(columnIndexId)) {
                        -1
                    } else {
                        cursor.getInt(columnIndexId)
                    }
                    val rowId = if (cursor.isNull(columnIndexRowId)) {
                        -1
                    } else {
                        cursor.getInt(columnIndexRowId)
                    }
                    val photoUri = if (cursor.isNull(columnIndexPhotoUri)) {
                        null
                    } else {
                        cursor.getString(columnIndexPhotoUri)
                    }
                    val photoThumbnailUri =
                        if (cursor.isNull(columnIndexPhotoThumbailUri)) {
                            null
                        } else {
                            cursor.getString(columnIndexPhotoThumbailUri)
                        }
                    // A null starred value is stored as not starred, since only 1 counts as
                    // starred.
                    val isStar = if (cursor.isNull(columnIndexIsStarred)) {
                        null
                    } else {
                        cursor.getInt(columnIndexIsStarred)
                    }
                    val displayName = if (cursor.isNull(columnIndexDisplayName)) {
                        ""
                    } else {
                        cursor.getString(columnIndexDisplayName) ?: ""
                    }
                    val firstName = if (cursor.isNull(columnIndexGivenName)) {
                        ""
                    } else {
                        cursor.getString(columnIndexGivenName) ?: ""
                    }
                    val additionalName = if (cursor.isNull(columnIndexMiddleName)) {
                        ""
                    } else {
                        cursor.getString(columnIndexMiddleName) ?: ""
                    }
                    val surname =
                        if (cursor.isNull(columnIndexFamilyName)) {
                            ""
                        } else {
                            cursor.getString(columnIndexFamilyName) ?: ""
                        }
                    val nickname =
                        if (cursor.isNull(columnIndexNickname)) {
                            ""
                        } else {
                            cursor.getString(columnIndexNickname) ?: ""
                        }
                    val mimeType = if (cursor.isNull(columnIndexMimeType)) {
                        null
                    } else {
                        cursor.getString(columnIndexMimeType)
                    }
                    // Blank names and the listed built-in names are normalized to the phone
                    // storage source, which the phone storage enrichment filter later relies on.
                    val accountName = getAccountName(
                        if (cursor.isNull(columnIndexAccountName)) {
                            null
                        } else {
                            cursor.getString(columnIndexAccountName)
                        }
                    )
                    val accountType = if (cursor.isNull(columnIndexAccountType)) {
                        null
                    } else {
                        cursor.getString(columnIndexAccountType)
                    }
                    // SIM rows are skipped here because SIM contacts are loaded by
                    // getSIMContactsOperator into the same map. Any account type outside the list,
                    // including null, is kept.
                    if (isSimAccountType(accountType)) continue
                    val contact = Contact(
                        contactIdSimple = id,
                        contactRawId = rowId,
                        namePrefix = displayName.trim(),
                        firstName = firstName.trim(),
                        middleName = additionalName.trim(),
                        surName = surname.trim(),
                        nameSuffix = nickname.trim(),
                        contactPhotoUri = photoUri,
                        contactPhotoThumbUri = photoThumbnailUri,
                        contactIsStarred = isStar == 1,
                        color = colorArray[colorPosition],
                        mimeType = mimeType,
                        contactSource = accountName
                    )
                    // Contacts are keyed by raw contact id. Every row with a null raw id shares
                    // the key -1, so only the last such row is kept, and a repeated raw id
                    // replaces the earlier contact.
                    listOfContacts[rowId] = contact
                } catch (e: Exception) {
                    // A bad row is logged and skipped, and the loop moves on to the next row.
                    Log.w(
                        getTagName(cursor),
                        "Error loading user contacts error: ${e.printStackTrace()}"
                    )
                }
            }
        } catch (e: Exception) {
            Log.w(
                getTagName(cursor),
                "Error loading user contacts columns index error: ${e.printStackTrace()}"
            )
        }
    }

    /**
     * Get valid account source name.
     *
     * @param accountName Previous account source name.
     *
     * @return Valid account name.
     */
    private fun getAccountName(accountName: String?): String {
        // The match is exact and case-sensitive, so a name differing only in case is kept as its
        // own account.
        val unsupportedAccounts = listOf(
            "local",
            "default",
            "vnd.sec.contact.phone"
        )
        return if (
            accountName.isNullOrBlank() ||
            unsupportedAccounts.contains(accountName)
        ) {
            AccountType.PHONE_STORAGE.value
        } else {
            accountName
        }
    }

    /**
     * Get if account type belongs to sim.
     *
     * @return If account type is a SIM account.
     */
    private fun isSimAccountType(accountType: String?): Boolean {
        val simAccounts =
            listOf(
                "com.android.contacts.sim",
                "com.android.contacts.usim",
                "vnd.sec.contact.sim",
                "SIM Account",
                "SIM 1",
                "SIM 2",
                "com.google.android.contacts.sim",
            )
        // The match is exact, so a null type or any variant spelling is treated as non-SIM.
        return simAccounts.contains(accountType)
    }

    /**
     * Move the position pointer to next color from the thumbnail different colors.
     *
     * @param colorArray Colors to validate positions.
     * @param colorPosition Previous position.
     *
     * @return Position valid generated.
     */
    private fun incrementColorPosition(
        colorArray: IntArray,
        colorPosition: Int
    ) = if (colorPosition + 1 >= colorArray.size) {
        0
    } else {
        colorPosition + 1
    }
}
