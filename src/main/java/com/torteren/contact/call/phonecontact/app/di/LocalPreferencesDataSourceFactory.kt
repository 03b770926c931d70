/*
 * Creates a LocalPreferencesDataSource over the SharedPreferences resolved from the scope, so
 * which preferences store it uses depends on the SharedPreferences definition registered in the
 * container.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.SharedPreferences
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalPreferencesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalPreferencesDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalPreferencesDataSource(scope.get<SharedPreferences>())
    }
}
