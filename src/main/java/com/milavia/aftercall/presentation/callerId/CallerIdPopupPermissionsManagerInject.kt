/*
 * Wraps a Koin lookup of ACPermissionsManager in a function value. The scope, the qualifier and
 * the parameters are fixed when the object is built, and resolution happens on each invoke.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.configuration.permissions.ACPermissionsManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupPermissionsManagerInject(
    private val scope: Scope,
    private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> ACPermissionsManager {
    override fun invoke(): ACPermissionsManager {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
