/*
 * Creates a LocalLanguagesDataSource around the JsonReader resolved from the calling scope, so it
 * reads through whatever implementation the container binds to JsonReader.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.commons.JsonReader
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalLanguagesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalLanguagesDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalLanguagesDataSource(scope.get<JsonReader>())
    }
}
