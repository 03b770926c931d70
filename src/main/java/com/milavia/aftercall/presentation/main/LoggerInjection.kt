/*
 * Provides ACLogger from a Koin scope through a zero-argument function holding the qualifier and
 * parameter supplier.
 */
package com.milavia.aftercall.presentation.main

import com.milavia.aftercall.commons.ACLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class LoggerInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ACLogger {
    /**
     * A lookup is done per call. The wrapper itself keeps no logger.
     */
    override operator fun invoke(): ACLogger = scope.get(ACLogger::class, qualifier, parameters)
}
