/*
 * Supplies the mapper that turns messages into item messages; it needs no dependencies, so it is
 * built with a bare constructor call.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.presentation.messages.mappers.ACDefaultMapMessagesToItemMessages
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACDefaultMapMessagesToItemMessagesFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ACDefaultMapMessagesToItemMessages()
    }
}
