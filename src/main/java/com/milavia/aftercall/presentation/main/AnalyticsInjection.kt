/*
 * Packs a Koin scope, qualifier and parameter supplier into a function that returns ACAnalytics.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.commons.analytics.ACAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AnalyticsInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACAnalytics {
    /**
     * The lookup runs on every invocation, so callers may resolve lazily, only when analytics are
     * first needed.
     */
    override operator fun invoke(): ACAnalytics = scope.get(ACAnalytics::class, qualifier, parameters)
}
