/*
 * Resolves an ACGetAccountsUseCase from Koin on every invoke, so the provider can be passed around
 * as a zero-argument factory. The stored qualifier and parameter supplier go into the lookup
 * unchanged.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.domain.useCases.ACGetAccountsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ACGetAccountsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ACGetAccountsUseCase> {
    override fun invoke(): ACGetAccountsUseCase {
        // A component with its own Koin scope resolves from that scope; any other component falls
        // back to the shared root scope.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ACGetAccountsUseCase::class, qualifier, parameters)
    }
}
