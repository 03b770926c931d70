/*
 * Creates a LocalAllowPermissionsDataSource around a JsonReader taken from the calling scope, so
 * the data source gets whatever implementation the container binds to the JsonReader type.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.commons.JsonReader
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalAllowPermissionsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalAllowPermissionsDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalAllowPermissionsDataSource(
            scope.get<JsonReader>()
        )
    }
}
