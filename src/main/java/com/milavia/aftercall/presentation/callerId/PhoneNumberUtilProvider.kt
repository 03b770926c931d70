/*
 * Resolves a PhoneNumberUtil from Koin on every invoke, so the provider can be passed around as a
 * zero-argument factory. The qualifier and parameter supplier go into the lookup unchanged.
 */
package com.milavia.aftercall.presentation.callerId

import com.google.i18n.phonenumbers.PhoneNumberUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PhoneNumberUtilProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PhoneNumberUtil> {
    override fun invoke(): PhoneNumberUtil {
        // Scoped components resolve from their own scope; any other component falls back to the
        // root scope.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PhoneNumberUtil::class, qualifier, parameters)
    }
}
