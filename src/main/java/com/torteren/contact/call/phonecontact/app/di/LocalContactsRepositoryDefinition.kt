/*
 * Builds a LocalContactsRepository around the ContactDataSource resolved from a Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.ContactDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalContactsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition shape whose result is the concrete repository type.
 */
class LocalContactsRepositoryDefinition : Function2<Scope, ParametersHolder, LocalContactsRepository> {
    /**
     * Each call wraps whatever ContactDataSource instance the scope returns.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LocalContactsRepository(contactDataSource = scope.get<ContactDataSource>())
}
