/*
 * Builds the local contacts operator, giving it only a logger resolved from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.operators.localImplementations.ACLocalContactsOperator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACLocalContactsOperatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each call creates a separate operator object.
        return ACLocalContactsOperator(logger = scope.get<ACLogger>())
    }
}
