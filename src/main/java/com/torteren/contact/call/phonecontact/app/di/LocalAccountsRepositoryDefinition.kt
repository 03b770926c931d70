/*
 * Builds a LocalAccountsRepository around the AccountsDataSource resolved from a Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.AccountsDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalAccountsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declares the concrete LocalAccountsRepository as its result type.
 */
class LocalAccountsRepositoryDefinition : Function2<Scope, ParametersHolder, LocalAccountsRepository> {
    /**
     * Each call wraps whatever AccountsDataSource instance the scope hands back.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LocalAccountsRepository(accountsDataSource = scope.get<AccountsDataSource>())
}
