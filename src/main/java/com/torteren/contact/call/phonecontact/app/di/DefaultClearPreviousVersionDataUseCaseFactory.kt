/*
 * Builds a DefaultClearPreviousVersionDataUseCase for Koin by resolving an Android Context and the
 * GetPreferencesUseCase binding from the calling scope. The ParametersHolder is ignored, so
 * callers cannot pass constructor values at injection time.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context

import com.torteren.contact.call.phonecontact.domain.useCases.DefaultClearPreviousVersionDataUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultClearPreviousVersionDataUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultClearPreviousVersionDataUseCase {
        return DefaultClearPreviousVersionDataUseCase(
            scope.get(Context::class, null, null),
            scope.get(GetPreferencesUseCase::class, null, null)
        )
    }
}
