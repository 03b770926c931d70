/*
 * Returns lists of T keyed by Int, given a Context, an optional contact id and account sources.
 */
package com.milavia.aftercall.data.dataSources

import android.content.Context

internal interface ACContactAdditionalInformationDataSource<T> {
    fun invoke(context: Context, contactId: Int? = null, accountsSources: List<String>?): HashMap<Int, MutableList<T>>
}
