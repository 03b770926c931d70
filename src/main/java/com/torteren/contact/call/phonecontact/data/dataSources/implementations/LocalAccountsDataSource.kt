/*
 * Builds the list of account sources by combining a fixed phone-storage entry, entries for SIM
 * slots, accounts found in contacts provider tables, and device accounts whose contacts sync is
 * enabled. invoke starts three async jobs, then appends their results in a fixed order: phone
 * storage, SIMs, provider accounts, then account manager accounts. Provider rows and account
 * manager accounts get thumbnail colors cycled from one resource array, each with its own counter.
 * Entries are not deduplicated across or within sources.
 */
package com.torteren.contact.call.phonecontact.data.dataSources.implementations

import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.data.commons.extensions.getStringValue
import com.torteren.contact.call.phonecontact.data.dataSources.AccountsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.GetSIMsDataSource
import com.torteren.contact.call.phonecontact.domain.models.AccountSource
import com.torteren.contact.call.phonecontact.domain.models.AccountType
import com.torteren.contact.call.phonecontact.domain.models.SIMAccount
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class LocalAccountsDataSource(
    private val context: Context,
    private val getSIMsDataSource: GetSIMsDataSource
) : AccountsDataSource {
    /**
     * Only the two columns read in processCursor; each query sorts rows by account_name.
     */
    private val projection = arrayOf(
        ContactsContract.RawContacts.ACCOUNT_NAME,
        ContactsContract.RawContacts.ACCOUNT_TYPE
    )

    /**
     * Tables are queried one after another, and an account present in several tables or rows is
     * added once per row.
     */
    private val uris = arrayOf(
        ContactsContract.Groups.CONTENT_URI,
        ContactsContract.Settings.CONTENT_URI,
        ContactsContract.RawContacts.CONTENT_URI
    )

    /**
     * supervisorScope keeps one failing job from cancelling the others. The failure surfaces only
     * at await, where the catch keeps whatever was already added. For example, if the SIM job
     * fails, only the phone-storage entry is returned.
     */
    override suspend fun invoke(): ArrayList<AccountSource> = supervisorScope {
        val sources = ArrayList<AccountSource>()
        // Shared by both color-assigning jobs. An empty array makes every color lookup throw.
        val colors = context.resources.getIntArray(R.array.thumb_colors)

        try {
            val deferredAccounts = async { getAccounts(colors) }
            val deferredAccountManagerSources = async { getAccountManagerSources(colors) }
            val deferredSIMAccounts = async {
                getSIMsDataSource.getAvailableSIMs().mapNotNull { parseAccountSIM(it) }
            }

            // Added before any await, so this entry is present even when a later await throws.
            sources.add(createPhoneStorageAccount())
            sources.addAll(deferredSIMAccounts.await())
            sources.addAll(deferredAccounts.await())
            sources.addAll(deferredAccountManagerSources.await())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w(getTagName(), "Error loading user accounts: ${e.message}")
        }

        return@supervisorScope sources
    }

    private fun createPhoneStorageAccount(): AccountSource {
        return AccountSource(
            publicName = context.getString(AccountType.PHONE_STORAGE.publicNameResource),
            name = AccountType.PHONE_STORAGE.value,
            type = AccountType.PHONE_STORAGE.value,
            color = context.getColor(R.color.gray),
            iconResource = AccountType.PHONE_STORAGE.iconResource,
            false
        )
    }

    /**
     * Unlike getAccounts, this does not switch dispatcher and runs on the caller's context. With
     * three colors, four syncable accounts get colors 0, 1, 2, 0.
     */
    private fun getAccountManagerSources(colors: IntArray): List<AccountSource> = buildList {
        var colorIndex = 0
        AccountManager.get(context).accounts.forEach {
            // Only a result of exactly 1 counts. Zero (not syncable) and negative (unknown)
            // accounts are skipped without using a color.
            if (ContentResolver.getIsSyncable(it, ContactsContract.AUTHORITY) == 1) {
                add(
                    AccountSource(
                        publicName = it.name,
                        name = it.name,
                        type = it.type,
                        color = colors[colorIndex++],
                        iconResource = parseAccountIcon(it.name)
                    )
                )
                // Cycle through the thumbnail colors
                colorIndex %= colors.size
            }
        }
    }


    /**
     * The IO dispatcher keeps the blocking provider queries off the caller's thread. All three
     * URIs fill one list in order.
     */
    private suspend fun getAccounts(colors: IntArray): ArrayList<AccountSource> =
        withContext(Dispatchers.IO) {
            val sources = ArrayList<AccountSource>()

            uris.forEach { uri ->
                fillSourcesFromUri(uri, sources, colors)
            }

            return@withContext sources
        }

    /**
     * Errors are logged and swallowed per URI, so a denied or failing table does not stop the
     * remaining ones. A null cursor is skipped, and use closes the cursor even if processing
     * throws.
     */
    private fun fillSourcesFromUri(uri: Uri, sources: ArrayList<AccountSource>, colors: IntArray) {
        try {
            context.contentResolver.query(uri, projection, null, null, "account_name")
                ?.use { cursor ->
                    processCursor(cursor, sources, colors)
                }
        } catch (e: SecurityException) {
            Log.e(getTagName(), "Permission denied while accessing contacts: ${e.message}")
        } catch (e: Exception) {
            Log.e(getTagName(), "Error accessing contacts: ${e.message}")
        }
    }

    private fun processCursor(
        cursor: Cursor,
        sources: ArrayList<AccountSource>,
        colors: IntArray
    ) {
        // The counter restarts for each cursor, so the first valid row of every table gets
        // colors[0].
        var colorIndex = 0

        while (cursor.moveToNext()) {
            try {
                val name = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME)
                val type = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE)
                // Reads the same column as name, so publicName always equals name.
                val publicName = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME)

                // Rows with a null or blank name are skipped and do not advance the color.
                val isValidAccount = !name.isNullOrBlank() && !publicName.isNullOrBlank()

                if (isValidAccount) {
                    sources.add(createAccountSource(name, type, publicName, colors[colorIndex]))
                    colorIndex = (colorIndex + 1) % colors.size
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(cursor.getTagName(), "Error fetching user accounts from ContentResolver: ${e.message}")
            }
        }
    }

    /**
     * A null type becomes an empty string. Other AccountSource fields are left to their defaults.
     */
    private fun createAccountSource(name: String, type: String?, publicName: String, color: Int) =
        AccountSource(
            publicName = publicName,
            name = name,
            type = type ?: "",
            color = color
        )

    /**
     * Only SIM ids 1 and 2 are mapped; any other id returns null and is dropped by mapNotNull in
     * invoke.
     */
    private fun parseAccountSIM(sim: SIMAccount): AccountSource? {
        return when (sim.id) {
            1 -> AccountSource(
                publicName = context.getString(AccountType.SIM1.publicNameResource),
                name = AccountType.SIM1.value,
                type = AccountType.SIM1.value,
                color = context.getColor(R.color.white),
                iconResource = AccountType.SIM1.iconResource,
                false
            )
            2 -> AccountSource(
                publicName = context.getString(AccountType.SIM2.publicNameResource),
                name = AccountType.SIM2.value,
                type = AccountType.SIM2.value,
                color = context.getColor(R.color.white),
                iconResource = AccountType.SIM2.iconResource,
                false
            )
            else -> null
        }
    }

    /**
     * Looks up by account name, not account type. Returns null when AccountType has no match.
     */
    private fun parseAccountIcon(account: String): Int? {
        return AccountType.accountBy(account)?.iconResource
    }
}
