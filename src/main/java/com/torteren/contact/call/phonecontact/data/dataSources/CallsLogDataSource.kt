package com.torteren.contact.call.phonecontact.data.dataSources

import com.torteren.contact.call.phonecontact.domain.models.CallLogModel

/*
this data source is used to fetch calls log
 */
interface CallsLogDataSource {

    /*
    -return a list of call log entries
     */
    suspend operator fun invoke(): List<CallLogModel>
}
