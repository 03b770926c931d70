/*
 * Creates a LocalGetSIMsDataSource around the Android TelecomManager resolved from the calling
 * scope, which must already have a TelecomManager definition.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.telecom.TelecomManager
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalGetSIMsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalGetSIMsDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalGetSIMsDataSource(scope.get<TelecomManager>())
    }
}
