/*
 * Defers fetching ACPermissionsManager from a Koin scope until this function object is invoked,
 * with the stored qualifier and parameters.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PermissionsManagerInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACPermissionsManager {
    /**
     * Every call goes back to the scope. A null qualifier or parameter supplier is passed through
     * unchanged to the lookup.
     */
    override operator fun invoke(): ACPermissionsManager = scope.get(ACPermissionsManager::class, qualifier, parameters)
}
