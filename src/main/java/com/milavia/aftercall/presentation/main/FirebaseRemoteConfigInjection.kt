/*
 * Bundles a Koin scope with an optional qualifier and parameter supplier, so that invoking it
 * yields ACFirebaseRemoteConfig.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.commons.remoteconfig.implementations.ACFirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class FirebaseRemoteConfigInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACFirebaseRemoteConfig {
    /**
     * The class is requested from the scope on every call. A missing definition surfaces here, at
     * invocation, not when the wrapper is built.
     */
    override operator fun invoke(): ACFirebaseRemoteConfig = scope.get(ACFirebaseRemoteConfig::class, qualifier, parameters)
}
