/*
 * Creates a DefaultContactsOperator that takes no dependencies, so the scope and parameters go
 * unused.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.operators.DefaultContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultContactsOperatorFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // A fresh operator is returned on each call, typed as Any, so registration decides its
        // bound type.
        return DefaultContactsOperator()
    }
}
