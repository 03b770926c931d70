/*
 * Provides ACSessionConfiguration on demand as a () -> ACSessionConfiguration. Each call delegates
 * to scope.get with the qualifier and parameters captured at construction, either of which may be
 * null.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.configuration.session.ACSessionConfiguration
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupSessionConfigurationInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ACSessionConfiguration {
    override fun invoke(): ACSessionConfiguration {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
