/*
 * Declares a callable lookup that returns lists of T keyed by integer ids.
 */
package com.torteren.contact.call.phonecontact.data.dataSources

import android.content.Context

interface ContactAdditionalInformationDataSource<T> {
    operator fun invoke(
        context: Context,
        contactId: Int? = null,
        accountsSources: List<String>?
    ): HashMap<Int, List<T>>

}
