/*
 * Resolves ACFirebaseRemoteConfig from a Koin scope each time the function is invoked, using the
 * qualifier and parameters captured at construction. A null qualifier or null parameters are
 * passed straight to scope.get.
 */
package com.milavia.aftercall.presentation.callerId

import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CallerIdPopupFirebaseRemoteConfigInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ACFirebaseRemoteConfig {
    override fun invoke(): ACFirebaseRemoteConfig {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
