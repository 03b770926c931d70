/*
 * Wraps a Koin scope, optional qualifier and optional parameters as a function that returns an
 * ACAdsAdapter.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.commons.ads.ACAdsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AdsManagerInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACAdsAdapter {
    /**
     * Nothing is cached here. Each call asks the scope again, and the scope's definition decides
     * whether the instance is shared.
     */
    override operator fun invoke(): ACAdsAdapter = scope.get(ACAdsAdapter::class, qualifier, parameters)
}
