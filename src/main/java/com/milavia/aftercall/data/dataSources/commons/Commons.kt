/*
 * Builds a ContactsContract query filter and its argument array as a pair. The placeholder order
 * in the selection must match the order of the args.
 */
package com.milavia.aftercall.data.dataSources.commons

import android.provider.ContactsContract

/**
 * WHERE clause for data rows of one kind from the given account names. useIdSelection adds the
 * "mimetype = ?" test (the kind's id), then accountsSourcesCount placeholders give
 * "account_name IN (?,?)"; no account names adds no IN test.
 */
fun getSourcesSelection(useIdSelection: Boolean, accountsSourcesCount: Int): String? {
    val selection = ArrayList<String>()
    if (useIdSelection) selection.add("${ContactsContract.Data.MIMETYPE} = ?")
    if (accountsSourcesCount > 0) {
        // The placeholder count comes only from accountsSourcesCount. For example, 2 gives
        // "account_name IN (?,?)", so the caller must pass exactly that many account names as
        // args.
        selection.add("${ContactsContract.RawContacts.ACCOUNT_NAME} IN (${List(accountsSourcesCount) { "?" }.joinToString(",")})")
    }
    // With no mime type test and no accounts, the empty join becomes null, so the query has no
    // WHERE clause.
    return selection.joinToString(" AND ").ifEmpty { null }
}

/**
 * Args in the order of getSourcesSelection's placeholders: the mime type, then the account names.
 */
fun getSourcesSelectionArgs(mimeType: String, accountsSources: List<String>): Array<String>? {
    // The result is never null despite the nullable type. An empty account list yields a
    // one-element array holding just the mime type.
    return (listOf(mimeType) + accountsSources).toTypedArray()
}
