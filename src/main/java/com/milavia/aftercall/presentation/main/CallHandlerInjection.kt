/*
 * Turns a Koin scope, qualifier and optional parameter supplier into a zero-argument function
 * returning a CallHandler.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.commons.utils.CallHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallHandlerInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CallHandler {
    /**
     * Each invocation repeats the scope lookup. No instance is held by this wrapper.
     */
    override operator fun invoke(): CallHandler = scope.get(CallHandler::class, qualifier, parameters)
}
