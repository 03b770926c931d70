/*
 * Creates a DefaultCallLogToItemCallLogMapper that needs no dependencies, so neither the scope nor
 * the parameters are read.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.presentation.commons.mappers.DefaultCallLogToItemCallLogMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultCallLogToItemCallLogMapperFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        // Because the declared return type is Any, the type the mapper is bound under is decided
        // where this factory is registered.
        return DefaultCallLogToItemCallLogMapper()
    }
}
