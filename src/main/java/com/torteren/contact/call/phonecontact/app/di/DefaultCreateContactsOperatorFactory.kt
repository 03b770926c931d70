/*
 * Builds a DefaultCreateContactsOperator from the Android Context and the ContactsOperator found
 * in the calling Koin scope. Passed parameters are not used.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.dataSources.operators.ContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultCreateContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultCreateContactsOperatorFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // Dependencies are looked up in constructor order, Context first. Each scope.get throws if
        // its type has no definition, which stops construction at that argument.
        return DefaultCreateContactsOperator(
            scope.get<Context>(),
            scope.get<ContactsOperator>(),
        )
    }
}
