/*
 * Builds a LocalContactEmailsDataSource for Koin without reading the scope or the parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactEmailsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalContactEmailsDataSourceFactory : Function2<Scope, ParametersHolder, LocalContactEmailsDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalContactEmailsDataSource {
        // Creates a new instance on each invocation.
        return LocalContactEmailsDataSource()
    }
}
