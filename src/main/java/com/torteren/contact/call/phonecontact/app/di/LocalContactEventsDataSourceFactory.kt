/*
 * Builds a LocalContactEventsDataSource for Koin without reading the scope or the parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactEventsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalContactEventsDataSourceFactory : Function2<Scope, ParametersHolder, LocalContactEventsDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalContactEventsDataSource {
        // Creates a new instance on each invocation.
        return LocalContactEventsDataSource()
    }
}
