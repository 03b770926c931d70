/*
 * Creates a LocalJsonReader from the Android Context resolved in the calling scope, making a new
 * reader on each call.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.commons.LocalJsonReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalJsonReaderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalJsonReader(scope.get<Context>())
    }
}
