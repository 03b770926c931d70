/*
 * Acts as a function that fetches ACGetPreferencesUseCase from a stored Koin scope, using the
 * given qualifier and parameters.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GetPreferencesUseCaseInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACGetPreferencesUseCase {
    /**
     * Each invocation performs a fresh scope lookup. Whether the same use-case instance returns
     * depends on how it is defined in the scope.
     */
    override operator fun invoke(): ACGetPreferencesUseCase = scope.get(ACGetPreferencesUseCase::class, qualifier, parameters)
}
