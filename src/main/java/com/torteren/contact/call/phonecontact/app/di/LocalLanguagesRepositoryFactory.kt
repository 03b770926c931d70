/*
 * Builds a LocalLanguagesRepository on top of the LanguagesDataSource found in the calling Koin
 * scope. Parameters are ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.LanguagesDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalLanguagesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalLanguagesRepositoryFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // The data source is looked up on each call and throws when missing. The Any return leaves
        // the bound type to the registration site.
        return LocalLanguagesRepository(
            scope.get<LanguagesDataSource>()
        )
    }
}
