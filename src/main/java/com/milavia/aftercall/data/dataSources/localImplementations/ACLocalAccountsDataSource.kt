/*
 * Builds the list of account sources by merging four inputs: a fixed phone-storage entry, entries
 * for SIM slots 1 and 2, account name and type pairs read from three contacts-provider tables, and
 * the accounts registered with AccountManager. invoke runs the provider, AccountManager and SIM
 * lookups concurrently inside a coroutineScope. It appends their results in a fixed order,
 * whatever order they finish in. Provider and AccountManager entries take colors in rotation from
 * the ac_thumb_colors array, which must not be empty because the rotation uses a modulo by its
 * size. Lookup errors are logged instead of being thrown to the caller.
 */
package com.milavia.aftercall.data.dataSources.localImplementations

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.Groups
import android.provider.ContactsContract.RawContacts
import android.provider.ContactsContract.Settings
import com.milavia.aftercall.R
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.commons.extensions.getStringValue
import com.milavia.aftercall.data.dataSources.ACAccountsDataSource
import com.milavia.aftercall.data.dataSources.ACGetSIMsDataSource
import com.milavia.aftercall.domain.models.ACAccountSource
import com.milavia.aftercall.domain.models.ACAccountType
import com.milavia.aftercall.domain.models.ACSIMAccount
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import android.database.Cursor

class ACLocalAccountsDataSource(
    private val context: Context,
    private val logger: ACLogger,
    private val getSIMsDataSource: ACGetSIMsDataSource
) : ACAccountsDataSource {

    /**
     * Only the account name and type columns are read, and the same two column names are used for
     * all three tables queried in getAccounts.
     */
    private val projection = arrayOf(
        ContactsContract.Groups.ACCOUNT_NAME,
        ContactsContract.Groups.ACCOUNT_TYPE
    )
    /**
     * Tables are queried in this order, so their rows are appended in this order; nothing here
     * removes an account that appears in more than one table.
     */
    private val uris = arrayOf(
        Groups.CONTENT_URI,
        Settings.CONTENT_URI,
        RawContacts.CONTENT_URI
    )

    override suspend fun invoke(): ArrayList<ACAccountSource> = coroutineScope {
        val result = ArrayList<ACAccountSource>()
        try {
            // The color array is loaded once and shared by both color-assigning lookups.
            val thumbColor = context.resources.getIntArray(R.array.ac_thumb_colors)

            // All three lookups start before any await so they can overlap; awaiting them in a
            // fixed order keeps the output order stable.
            val accountsDeferred = async { getAccounts(thumbColor) }
            val amSourcesDeferred = async { getAccountManagerSources(thumbColor) }
            val simSources = async {
                getSIMsDataSource.getAvailableSIMs()
                    .mapNotNull { parseAccountSIM(it) }
            }
            // Phone storage always comes first, then SIMs, then provider accounts, then
            // AccountManager accounts.
            result.add(createPhoneStorageAccount())
            result.addAll(simSources.await())
            result.addAll(accountsDeferred.await())
            result.addAll(amSourcesDeferred.await())
        } catch (error: Exception) {
            logger.logError("Error loading user accounts error: ${error.printStackTrace()}", getTagName())
        }
        return@coroutineScope result
    }

    /**
     * One entry per registered account, with the account name used as both public name and name;
     * the color index wraps, so with 5 colors the account at index 6 gets color 1.
     */
    internal fun getAccountManagerSources(thumbColor: IntArray): List<ACAccountSource> {
        val result = ArrayList<ACAccountSource>()
        AccountManager.get(context).accounts
            .forEachIndexed { index, account: Account ->
                val accountName = account.name
                val accountType = account.type
                val accountPublicName = account.name
                // The icon is looked up by the account's name, so only names equal to a known type
                // value get an icon.
                val accountIcon = parseAccountIcon(account.name)
                val thumbPosition = index % thumbColor.size
                result.add(
                    ACAccountSource(
                        accountPublicName,
                        accountName,
                        accountType,
                        thumbColor[thumbPosition],
                        accountIcon
                    )
                )
            }
        return result
    }

    /**
     * Each table is read in its own try block inside fillSourcesFromUri, so a failing table is
     * logged and the remaining tables are still read.
     */
    internal fun getAccounts(thumbColor: IntArray): ArrayList<ACAccountSource> {
        val result = ArrayList<ACAccountSource>()
        uris.forEach { uri -> fillSourcesFromUri(uri, result, thumbColor) }
        return result
    }

    private fun fillSourcesFromUri(
        uri: Uri,
        sources: ArrayList<ACAccountSource>,
        thumbColor: IntArray
    ) {
        try {
            val cursor = context.contentResolver.query(
                uri, projection, null, null, ContactsContract.Groups.ACCOUNT_NAME
            ) ?: return
            // use closes the cursor even when processing throws.
            cursor.use { processCursor(it, sources, thumbColor) }
        } catch (error: Exception) {
            logger.logError("Error fetching user accounts cursor: ${error.printStackTrace()}", getTagName())
        }
    }

    private fun processCursor(
        cursor: Cursor,
        sources: ArrayList<ACAccountSource>,
        thumbColor: IntArray
    ) {
        // The color position restarts at 0 for each table and advances only when a row is added;
        // with 3 colors, rows A, blank, B, C, D get colors 0, 1, 2, 0.
        var thumbPosition = 0
        try {
            while (cursor.moveToNext()) {
                // The inner try lets one bad row log a warning while iteration goes on; the outer
                // try covers failures of moveToNext itself.
                try {
                    val accountName = cursor.getStringValue(ContactsContract.Groups.ACCOUNT_NAME)
                    val accountType = cursor.getStringValue(ContactsContract.Groups.ACCOUNT_TYPE)
                    val accountPublicName = accountName
                    // Public name equals name here, so both checks reduce to the name being
                    // non-null and non-blank; a null type is still accepted.
                    val shouldAddSource = !accountName.isNullOrBlank()
                            && !accountPublicName.isNullOrBlank()
                    if (shouldAddSource) {
                        sources.add(
                            createAccountSource(
                                accountName,
                                accountType,
                                accountPublicName,
                                thumbColor[thumbPosition]
                            )
                        )
                        thumbPosition = (thumbPosition + 1) % thumbColor.size
                    }
                } catch (error: Exception) {
                    logger.logWarning(
                        "Error fetching user accounts contentResolver error: ${error.printStackTrace()}",
                        cursor.getTagName()
                    )
                }
            }
        } catch (error: Exception) {
            logger.logWarning(
                "Error fetching user accounts contentResolver move cursor: ${error.printStackTrace()}",
                getTagName()
            )
        }
    }

    private fun createAccountSource(
        name: String,
        type: String?,
        publicName: String,
        thumbColor: Int
    ): ACAccountSource {
        // A missing type is stored as an empty string.
        return ACAccountSource(
            publicName = publicName,
            name = name,
            type = type ?: "",
            color = thumbColor,
        )
    }

    /**
     * Fixed entry for on-device storage, with a gray color and the phone-storage icon.
     */
    private fun createPhoneStorageAccount(): ACAccountSource {
        return ACAccountSource(
            publicName = context.getString(ACAccountType.PHONE_STORAGE.publicNameResourceId),
            name = ACAccountType.PHONE_STORAGE.value,
            type = ACAccountType.PHONE_STORAGE.value,
            color = context.getColor(R.color.ac_gray),
            iconResource = ACAccountType.PHONE_STORAGE.iconResourceId,
            false
        )
    }

    /**
     * Only SIM ids 1 and 2 map to entries, both white; any other id, such as 3, returns null and
     * is dropped by mapNotNull in invoke.
     */
    internal fun parseAccountSIM(sim: ACSIMAccount): ACAccountSource? {
        return when (sim.id) {
            1 -> ACAccountSource(
                publicName = context.getString(ACAccountType.SIM1.publicNameResourceId),
                name = ACAccountType.SIM1.value,
                type = ACAccountType.SIM1.value,
                color = context.getColor(R.color.ac_white),
                iconResource = ACAccountType.SIM1.iconResourceId,
                false
            )
            2 -> ACAccountSource(
                publicName = context.getString(ACAccountType.SIM2.publicNameResourceId),
                name = ACAccountType.SIM2.value,
                type = ACAccountType.SIM2.value,
                color = context.getColor(R.color.ac_white),
                iconResource = ACAccountType.SIM2.iconResourceId,
                false
            )
            else -> null
        }
    }

    /**
     * Compares the string for equality against the values of four known types; any other string
     * returns null, meaning no icon.
     */
    private fun parseAccountIcon(account: String): Int? {
        return when (account) {
            ACAccountType.PHONE_STORAGE.value -> ACAccountType.PHONE_STORAGE.iconResourceId
            ACAccountType.SIM1.value -> ACAccountType.SIM1.iconResourceId
            ACAccountType.SIM2.value -> ACAccountType.SIM2.iconResourceId
            ACAccountType.WHATSAPP.value -> ACAccountType.WHATSAPP.iconResourceId
            else -> null
        }
    }
}
