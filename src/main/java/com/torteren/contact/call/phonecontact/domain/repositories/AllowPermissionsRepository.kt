/*
 * Exposes the app's permissions as a reassignable flow, so an implementation may swap the stream.
 */
package com.torteren.contact.call.phonecontact.domain.repositories

import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import kotlinx.coroutines.flow.Flow

interface AllowPermissionsRepository {

    var appPermissions: Flow<List<AppPermission>>
}
