/*
 * Builds the local contacts repository from a logger and a contact data source, both resolved from
 * the Koin scope.
 */
package com.milavia.aftercall.configuration.di

import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.data.dataSources.ACContactDataSource
import com.milavia.aftercall.data.repositories.ACLocalContactsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ACLocalContactsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Arguments are evaluated top to bottom, so the logger is resolved before the data source.
        return ACLocalContactsRepository(
            logger = scope.get<ACLogger>(),
            contactDataSource = scope.get<ACContactDataSource>()
        )
    }
}
