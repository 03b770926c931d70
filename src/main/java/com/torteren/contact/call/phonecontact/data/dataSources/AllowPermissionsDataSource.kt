/*
 * Declares a source that exposes the app's permissions as a flow, emitting updated lists.
 */
package com.torteren.contact.call.phonecontact.data.dataSources

import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import kotlinx.coroutines.flow.Flow

interface AllowPermissionsDataSource {
    val appPermissions: Flow<List<AppPermission>>
}
