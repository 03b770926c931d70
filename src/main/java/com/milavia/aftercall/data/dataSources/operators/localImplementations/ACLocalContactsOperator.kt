/*
 * Maps contacts onto the Android ContactsContract provider. getRawContactIdForAccount looks up the
 * raw contact id for one contact within one account. contactsMimeTypes and contactValuesMap
 * describe which data rows a contact turns into, so a caller can walk the types and ask for one
 * column map per row to write. The class keeps no mutable state beyond its fixed query settings.
 */
package com.milavia.aftercall.data.dataSources.operators.localImplementations

import android.content.Context
import android.provider.ContactsContract
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.commons.extensions.getLongValue
import com.milavia.aftercall.data.dataSources.operators.ACContactsOperator
import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACContact
import com.milavia.aftercall.presentation.commons.extensions.getTagName

internal class ACLocalContactsOperator(
    private val logger: ACLogger
) : ACContactsOperator {

    /**
     * Read by the SIM reader, which parses this string into the URI it queries for SIM-stored
     * contacts.
     */
    override val simUri: String = "content://icc/adn"

    private val uri = ContactsContract.RawContacts.CONTENT_URI

    private val projection = arrayOf(ContactsContract.RawContacts._ID)

    // Returns null when no raw contact matches and -1 when the lookup fails.
    override fun getRawContactIdForAccount(
        context: Context,
        contactId: String,
        accountSource: ACAccountSource
    ): Long? {
        return try {
            // The three placeholders are bound in order to contactId, the account name and the
            // account type, so the values go in as arguments rather than being spliced into the
            // SQL.
            val selection = ContactsContract.RawContacts.CONTACT_ID + " = ? AND " +
                    ContactsContract.RawContacts.ACCOUNT_NAME + " = ? AND " +
                    ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?"

            val cursor = try {
                context.contentResolver.query(
                    uri,
                    projection,
                    selection,
                    arrayOf(contactId, accountSource.name, accountSource.type),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                logger.logError("Error getRawContactIdForAccount contentResolver error: $e", getTagName())
                // A failed query is absorbed here, so the use block below sees a null cursor and
                // the method returns null rather than -1.
                null
            }
            // use closes the cursor even when reading throws, and on a null cursor it simply runs
            // the block with null.
            cursor.use {
                if (it?.moveToFirst() == true) {
                    // Only the first matching row is read; any further raw contacts for the same
                    // contact and account are ignored.
                    it.getLongValue(ContactsContract.RawContacts._ID)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logWarning("Error getRawContactIdForAccount error: $e", getTagName())
            -1
        }
    }

    /**
     * A getter, so a new list is built on each access; these three are the only types for which
     * contactValuesMap returns rows.
     */
    override val contactsMimeTypes: List<String>
        get() = listOf(
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        )

    override fun contactValuesMap(
        context: Context,
        mimeType: String,
        contact: ACContact
    ): List<Map<String, Any?>> {
        return when (mimeType) {
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                listOf(
                    mapOf(
                        ContactsContract.CommonDataKinds.StructuredName.PREFIX to contact.namePrefix,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME to contact.firstName,
                        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME to contact.middleName,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME to contact.surName,
                        ContactsContract.CommonDataKinds.StructuredName.SUFFIX to contact.nameSuffix
                    )
                )
            }
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                listOf(
                    mapOf(
                        ContactsContract.CommonDataKinds.Organization.COMPANY to contact.company
                    )
                )
            }
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                // Yields one map per phone number, dropping those whose defaultNumber is blank
                // while NUMBER is taken from value; two numbers, one with a blank defaultNumber,
                // give a single map.
                contact.contactPhoneNumbers.mapNotNull {
                    if (it.defaultNumber.isNotBlank()) {
                        mapOf(
                            ContactsContract.CommonDataKinds.Phone.NUMBER to it.value,
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER to it.normalizedNumber,
                            ContactsContract.CommonDataKinds.Phone.LABEL to
                                    context.getString(it.type.phoneNumberTypeTitleResource),
                            ContactsContract.CommonDataKinds.Phone.TYPE to it.type.phoneNumberId
                        )
                    } else {
                        null
                    }
                }
            }
            else -> emptyList()
        }
    }
}
