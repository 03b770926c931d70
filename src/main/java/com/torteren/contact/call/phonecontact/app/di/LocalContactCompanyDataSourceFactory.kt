/*
 * Builds a LocalContactCompanyDataSource for Koin without reading the scope or the parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactCompanyDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalContactCompanyDataSourceFactory : Function2<Scope, ParametersHolder, LocalContactCompanyDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalContactCompanyDataSource {
        // Creates a new instance on each invocation.
        return LocalContactCompanyDataSource()
    }
}
