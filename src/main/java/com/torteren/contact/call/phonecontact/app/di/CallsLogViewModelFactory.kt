/*
 * Builds a CallsLogViewModel from a GetCallLogUseCase and a CallLogToItemCallLogMapper, both
 * resolved from the Koin scope it receives. The ParametersHolder is never read.
 */
package com.torteren.contact.call.phonecontact.app.di

import androidx.lifecycle.ViewModel
import com.torteren.contact.call.phonecontact.domain.useCases.GetCallLogUseCase
import com.torteren.contact.call.phonecontact.presentation.callsLog.CallsLogViewModel
import com.torteren.contact.call.phonecontact.presentation.commons.mappers.CallLogToItemCallLogMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CallsLogViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each scope.get resolves by type and throws when no definition for that type is loaded,
        // so both types must be registered before this view model is first requested.
        val getCallLogUseCase = scope.get<GetCallLogUseCase>()
        val mapper = scope.get<CallLogToItemCallLogMapper>()
        return CallsLogViewModel(getCallLogUseCase, mapper)
    }
}
