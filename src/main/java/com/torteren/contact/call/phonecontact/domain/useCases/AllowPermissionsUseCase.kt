/*
 * Use-case face for reading the app's permissions as a flow, read-only here.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import kotlinx.coroutines.flow.Flow

interface AllowPermissionsUseCase {

    val appPermissions: Flow<List<AppPermission>>

}
