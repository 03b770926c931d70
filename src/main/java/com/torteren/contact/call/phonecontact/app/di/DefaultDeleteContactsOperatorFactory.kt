/*
 * Builds a DefaultDeleteContactsOperator from the Android Context and the ContactsOperator found
 * in the calling Koin scope. Passed parameters are not used.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.dataSources.operators.ContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultDeleteContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultDeleteContactsOperatorFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // Context is looked up before ContactsOperator to match the constructor. If either
        // definition is missing, scope.get throws and no operator is returned.
        return DefaultDeleteContactsOperator(
            scope.get<Context>(),
            scope.get<ContactsOperator>(),
        )
    }
}
