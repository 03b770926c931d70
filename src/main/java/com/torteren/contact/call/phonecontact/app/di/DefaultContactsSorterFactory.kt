/*
 * Builds a DefaultContactsSorter from the GetContactsCriteriaUseCase in the calling scope, and
 * ignores the parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsCriteriaUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.DefaultContactsSorter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultContactsSorterFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // The use case must already be resolvable when the sorter is requested, otherwise
        // scope.get throws before the sorter is created.
        return DefaultContactsSorter(
            scope.get<GetContactsCriteriaUseCase>()
        )
    }
}
