/*
 * Builds the local messages repository from a logger and a messages data source resolved from the
 * Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACMessagesDataSource
import com.milavia.aftercall.data.repositories.ACLocalMessagesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACLocalMessagesRepositoryFactory : Function2<Scope, ParametersHolder, Any>{
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Lookups run in argument order, logger first, and either one failing stops construction.
        return ACLocalMessagesRepository(
            logger = scope.get<ACLogger>(),
            dataSource = scope.get<ACMessagesDataSource>()
        )
    }
}
