/*
 * Picks the next onboarding or access screen from stored preferences and the current call
 * permission state. Each call to getNextNavigation re-reads every flag, so the result changes as
 * soon as preferences or grants change. The checks run in a fixed priority order, and the first
 * one that matches wins.
 */
package com.torteren.contact.call.phonecontact.presentation.navigation

import com.torteren.contact.call.phonecontact.domain.useCases.GetPreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator

class DefaultNavigationAccessCoordinator(
    private val permissionsCoordinator: PermissionsCoordinator,
    private val getPreferencesUseCase: GetPreferencesUseCase,
) : NavigationAccessCoordinator {

    override fun getNextNavigation(step: AccessNavigationStep): AccessNavigationStep =
        accessNextStep(step)

    private fun accessNextStep(step: AccessNavigationStep): AccessNavigationStep {
        // The order of branches is the priority. For example, if it is not the first launch and
        // set-as-default was shown but permissions are missing, the result is PERMISSIONS, even
        // when no language has been selected.
        return when {
            getNeedNavigateToGetStarted() -> AccessNavigationStep.GET_STARTED
            // Being on SET_AS_DEFAULT already skips this branch, so the flow moves on before the
            // shown flag is stored. With step SET_AS_DEFAULT and the flag still false, evaluation
            // falls through to the permissions check.
            getNeedNavigateToSetAsDefault() && step != AccessNavigationStep.SET_AS_DEFAULT -> {
                AccessNavigationStep.SET_AS_DEFAULT
            }

            getNeedNavigateToPermissions() -> AccessNavigationStep.PERMISSIONS
            getNeedNavigateToSelectLanguage() -> AccessNavigationStep.LANGUAGE
            getNeedNavigateHome() -> AccessNavigationStep.HOME

            else -> AccessNavigationStep.GET_STARTED
        }
    }

    private fun getNeedNavigateToGetStarted() =
        getPreferencesUseCase.isFirstLaunch
    private fun getNeedNavigateToSelectLanguage() =
        getPreferencesUseCase.selectedLanguage.isNullOrBlank()
    private fun getNeedNavigateToSetAsDefault() =
        !getPreferencesUseCase.isSetAsDefaultWasShown
    private fun getNeedNavigateToPermissions() =
        !permissionsCoordinator.areRequiredCallPermissionsGranted
    private fun getNeedNavigateHome() = true
}
