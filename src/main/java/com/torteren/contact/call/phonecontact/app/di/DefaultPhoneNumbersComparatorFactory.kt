/*
 * Creates a DefaultPhoneNumbersComparator backed by the libphonenumber PhoneNumberUtil instance
 * registered in the calling scope. Parameters are ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.presentation.commons.comparators.DefaultPhoneNumbersComparator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultPhoneNumbersComparatorFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // PhoneNumberUtil is taken from the scope, so the comparator uses whatever instance that
        // definition supplies. scope.get throws if none is registered.
        return DefaultPhoneNumbersComparator(
            scope.get<PhoneNumberUtil>()
        )
    }
}
