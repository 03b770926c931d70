/*
 * Builds the SIM contacts operator from an Android Context, a logger and an ACContactsOperator,
 * each resolved from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import android.content.Context
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.operators.ACContactsOperator
import com.milavia.aftercall.data.dataSources.operators.localImplementations.ACLocalGetContactsSIMOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACLocalGetContactsSIMOperatorFactory : Function2<Scope, ParametersHolder, Any>{
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Unlike the other factories it needs a Context, so the scope must provide one, and it
        // receives a further contacts operator as a collaborator.
        return ACLocalGetContactsSIMOperator(
            mContext = scope.get<Context>(),
            logger = scope.get<ACLogger>(),
            contactsOperator = scope.get<ACContactsOperator>()
        )
    }
}
