/*
 * Creates a DefaultContactToItemContactMapper around the ContactsSorter found in the calling Koin
 * scope, and ignores any passed parameters.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.torteren.contact.call.phonecontact.presentation.commons.mappers.DefaultContactToItemContactMapper
import com.torteren.contact.call.phonecontact.presentation.commons.sorters.ContactsSorter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultContactToItemContactMapperFactory :
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        // A ContactsSorter definition must be reachable from this scope or scope.get throws. The
        // Any return leaves the bound type to the registration site.
        return DefaultContactToItemContactMapper(
            scope.get<ContactsSorter>()
        )
    }
}
