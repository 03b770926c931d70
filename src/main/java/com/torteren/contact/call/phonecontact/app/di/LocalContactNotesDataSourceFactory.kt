/*
 * Builds a LocalContactNotesDataSource for Koin without reading the scope or the parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactNotesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalContactNotesDataSourceFactory : Function2<Scope, ParametersHolder, LocalContactNotesDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalContactNotesDataSource {
        // Creates a new instance on each invocation.
        return LocalContactNotesDataSource()
    }
}
