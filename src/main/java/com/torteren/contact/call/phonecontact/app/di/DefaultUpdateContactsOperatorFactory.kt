/*
 * Builds a DefaultUpdateContactsOperator from the Android Context and the ContactsOperator found
 * in the calling Koin scope. Passed parameters are not used.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.dataSources.operators.ContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultUpdateContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultUpdateContactsOperatorFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // Context is looked up first and ContactsOperator second, in constructor order. A missing
        // definition for either type makes scope.get throw, so nothing is constructed.
        return DefaultUpdateContactsOperator(
            scope.get<Context>(),
            scope.get<ContactsOperator>(),
        )
    }
}
