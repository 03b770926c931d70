/*
 * Implements AllowPermissionsUseCase by exposing the repository's permission flow as it is, with
 * no mapping or filtering added.
 */
package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import com.torteren.contact.call.phonecontact.domain.repositories.AllowPermissionsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Any ordering, filtering or refresh of permissions comes from the repository, because this class
 * adds none.
 */
class LocalAllowPermissionsUseCase(private val repository: AllowPermissionsRepository) :
    AllowPermissionsUseCase {

    /**
     * Fetched once at construction; every read returns this same flow.
     */
    override val appPermissions: Flow<List<AppPermission>> = repository.appPermissions
}
