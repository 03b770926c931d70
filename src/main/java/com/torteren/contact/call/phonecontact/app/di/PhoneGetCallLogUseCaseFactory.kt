/*
 * Assembles PhoneGetCallLogUseCase for Koin from the contacts use case, the call-log repository, a
 * PhoneNumbersComparator, libphonenumber's PhoneNumberUtil and the PermissionsCoordinator.
 * PhoneNumberUtil is taken from the scope rather than from its static getInstance, so a Koin
 * binding for it must be declared.
 */
package com.torteren.contact.call.phonecontact.app.di

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torteren.contact.call.phonecontact.domain.repositories.CallsLogRepository
import com.torteren.contact.call.phonecontact.domain.useCases.GetContactsUseCase
import com.torteren.contact.call.phonecontact.domain.useCases.PhoneGetCallLogUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.comparators.PhoneNumbersComparator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhoneGetCallLogUseCaseFactory : Function2<Scope,
        ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneGetCallLogUseCase {
        // Five positional arguments are resolved left to right; the first binding absent from the
        // scope aborts construction with Koin's resolution exception.
        return PhoneGetCallLogUseCase(
            scope.get(GetContactsUseCase::class, null, null),
            scope.get(CallsLogRepository::class, null, null),
            scope.get(PhoneNumbersComparator::class, null, null),
            scope.get(PhoneNumberUtil::class, null, null),
            scope.get(PermissionsCoordinator::class, null, null)
        )
    }
}
