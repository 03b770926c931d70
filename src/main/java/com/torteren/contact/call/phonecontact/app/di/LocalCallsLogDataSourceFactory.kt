/*
 * Supplies Koin with a LocalCallsLogDataSource built from the Android Context and a libphonenumber
 * PhoneNumberUtil, both resolved from the scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalCallsLogDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalCallsLogDataSourceFactory : Function2<Scope, ParametersHolder, LocalCallsLogDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalCallsLogDataSource {
        // PhoneNumberUtil must itself be registered as a Koin definition, otherwise resolution
        // fails here.
        return LocalCallsLogDataSource(
            context = scope.get(clazz = Context::class),
            phoneNumberUtil = scope.get(clazz = PhoneNumberUtil::class)
        )
    }
}
