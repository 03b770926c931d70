/*
 * Supplies Koin with a LocalAccountsDataSource built from the Android Context and a
 * GetSIMsDataSource, both resolved by class from the scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.dataSources.GetSIMsDataSource
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalAccountsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalAccountsDataSourceFactory : Function2<Scope, ParametersHolder, LocalAccountsDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalAccountsDataSource {
        // A Context definition must be reachable from this scope for the lookup to succeed.
        return LocalAccountsDataSource(
            context = scope.get(clazz = Context::class),
            getSIMsDataSource = scope.get(clazz = GetSIMsDataSource::class)
        )
    }
}
