/*
 * Exposes a Koin lookup of CallerIdPopup as a plain function, kept internal so only this module
 * can construct it.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.presentation.callerId.CallerIdPopup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CallerIdPopupInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CallerIdPopup {
    /**
     * Resolution happens on each call with the stored qualifier and parameters, not at
     * construction.
     */
    override operator fun invoke(): CallerIdPopup = scope.get(CallerIdPopup::class, qualifier, parameters)
}
