/*
 * Wraps a Koin lookup of ACSessionConfiguration as a callable that holds the scope, qualifier and
 * optional parameter supplier.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SessionConfigurationInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACSessionConfiguration {
    /**
     * The session configuration is resolved anew on each invocation. Any caching is left to the
     * scope's own definition.
     */
    override operator fun invoke(): ACSessionConfiguration = scope.get(ACSessionConfiguration::class, qualifier, parameters)
}
