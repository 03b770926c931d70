/*
 * Builds a LocalAllowPermissionsRepository on top of the AllowPermissionsDataSource found in the
 * calling Koin scope. Parameters are ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.AllowPermissionsDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalAllowPermissionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalAllowPermissionsRepositoryFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // The data source must be resolvable from this scope or scope.get throws. The Any return
        // leaves the bound type to the registration site.
        return LocalAllowPermissionsRepository(
            scope.get<AllowPermissionsDataSource>()
        )
    }
}
