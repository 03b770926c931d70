/*
 * Packages a Koin lookup for CallHandler as a () -> CallHandler, so callers can hold the function
 * and resolve the handler from the stored scope, qualifier and parameters only when they invoke
 * it.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.commons.utils.CallHandler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupCallHandlerInject(
    private val scope: Scope,
    private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> CallHandler {
    override fun invoke(): CallHandler {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
