/*
 * Builds a DefaultGetSIMContactsOperator from the Android Context and the ContactsOperator found
 * in the calling Koin scope. Passed parameters are not used.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import com.torteren.contact.call.phonecontact.data.dataSources.operators.ContactsOperator
import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultGetSIMContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultGetSIMContactsOperatorFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // Both arguments come from the same scope, Context first. A missing definition for either
        // makes scope.get throw before the constructor runs.
        return DefaultGetSIMContactsOperator(
            scope.get<Context>(),
            scope.get<ContactsOperator>(),
        )
    }
}
