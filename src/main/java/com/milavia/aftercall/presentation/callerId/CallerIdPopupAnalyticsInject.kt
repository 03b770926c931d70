/*
 * Turns a Koin scope, an optional qualifier and optional parameters into a function value that
 * yields ACAnalytics. The lookup is repeated on every invoke rather than done once when the object
 * is built.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.commons.analytics.ACAnalytics
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupAnalyticsInject(
    private val scope: Scope,
    private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> ACAnalytics {
    override fun invoke(): ACAnalytics {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
