/*
 * Exposes ACGetPreferencesUseCase resolution as a () -> ACGetPreferencesUseCase. Every invoke asks
 * the stored Koin scope again, using the captured qualifier and parameters.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.domain.useCases.ACGetPreferencesUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupGetPreferencesUseCaseInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ACGetPreferencesUseCase {
    override fun invoke(): ACGetPreferencesUseCase {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
