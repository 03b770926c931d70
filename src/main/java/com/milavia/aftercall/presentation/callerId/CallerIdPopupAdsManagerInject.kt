/*
 * Adapts a Koin scope into a zero-argument function returning ACAdsAdapter. Each invoke calls
 * scope.get with the stored qualifier and parameters, so the lookup runs at call time rather than
 * at construction.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.commons.ads.ACAdsAdapter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupAdsManagerInject(
    private val scope: Scope,
    private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> ACAdsAdapter {
    override fun invoke(): ACAdsAdapter {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
