/*
 * Exposes the data source's app-permission flow as this repository's permission stream.
 */
package com.torteren.contact.call.phonecontact.data.repositories

import com.torteren.contact.call.phonecontact.data.dataSources.AllowPermissionsDataSource
import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import com.torteren.contact.call.phonecontact.domain.repositories.AllowPermissionsRepository
import kotlinx.coroutines.flow.Flow

class LocalAllowPermissionsRepository(
    private val dataSource: AllowPermissionsDataSource
) : AllowPermissionsRepository {

    /**
     * Starts as the data source's flow; since it is a var, assigning a new flow changes only what
     * this repository hands out.
     */
    override var appPermissions: Flow<List<AppPermission>> = dataSource.appPermissions
}
