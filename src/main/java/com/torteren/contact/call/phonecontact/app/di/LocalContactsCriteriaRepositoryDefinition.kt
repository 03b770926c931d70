/*
 * Builds a LocalContactsCriteriaRepository on top of the PreferencesDataSource resolved from a
 * Koin scope.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.data.dataSources.PreferencesDataSource
import com.torteren.contact.call.phonecontact.data.repositories.LocalContactsCriteriaRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition shape whose result is the concrete repository type.
 */
class LocalContactsCriteriaRepositoryDefinition : Function2<Scope, ParametersHolder, LocalContactsCriteriaRepository> {
    /**
     * Passes the scope's PreferencesDataSource by name; scope.get throws if none is defined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LocalContactsCriteriaRepository(preferencesDataSource = scope.get<PreferencesDataSource>())
}
