/*
 * Creates a LocalContactPhoneNumbersDataSource with the libphonenumber PhoneNumberUtil resolved
 * from the scope, so the container, not this definition, decides which PhoneNumberUtil instance is
 * shared.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.data.dataSources.implementations.LocalContactPhoneNumbersDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalContactPhoneNumbersDataSourceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocalContactPhoneNumbersDataSource(scope.get<PhoneNumberUtil>())
    }
}
