/*
 * Builds a LocalCallsLogRepository on top of the CallsLogDataSource found in the calling Koin
 * scope. Parameters are ignored.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.CallsLogDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalCallsLogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalCallsLogRepositoryFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // scope.get throws if no CallsLogDataSource definition is reachable. The repository is
        // returned as Any, so registration chooses its bound type.
        return LocalCallsLogRepository(
            scope.get<CallsLogDataSource>()
        )
    }
}
