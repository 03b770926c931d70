/*
 * Builds the local accounts repository from a logger and an accounts data source, both resolved
 * from the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACAccountsDataSource
import com.milavia.aftercall.data.repositories.ACLocalAccountsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACLocalAccountsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // A missing binding for either type makes Koin's get throw, so no repository is returned.
        return ACLocalAccountsRepository(
            logger = scope.get<ACLogger>(),
            accountsDataSource = scope.get<ACAccountsDataSource>()
        )
    }
}
