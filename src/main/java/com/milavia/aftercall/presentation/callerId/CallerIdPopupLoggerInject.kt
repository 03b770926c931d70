/*
 * Defers ACLogger resolution: each invoke fetches it from the captured Koin scope with the stored
 * qualifier and parameters.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.commons.ACLogger
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupLoggerInject(
    private val scope: Scope,
    private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> ACLogger {
    override fun invoke(): ACLogger {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
