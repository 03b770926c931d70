package com.torteren.contact.call.phonecontact.domain.useCases

import com.torteren.contact.call.phonecontact.domain.models.AppPermission
import com.torteren.contact.call.phonecontact.domain.repositories.AllowPermissionsRepository
import kotlinx.coroutines.flow.Flow

class LocalAllowPermissionsUseCase(private val repository: AllowPermissionsRepository) :
    AllowPermissionsUseCase {

    /**
     * Fetched once at construction; every getAppPermissions call returns this same flow.
     */
    private val appPermissions = repository.getAppPermissions()

    override fun getAppPermissions(): Flow<List<AppPermission>> = appPermissions
}
