/*
 * Creates a LocalContactWebsDataSource, which needs no injected dependencies, so nothing is looked
 * up in the scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactWebsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalContactWebsDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalContactWebsDataSource()
    }
}
