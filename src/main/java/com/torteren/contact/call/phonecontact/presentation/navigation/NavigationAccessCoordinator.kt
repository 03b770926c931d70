/*
 * The contract for choosing the access screen that follows a given step.
 */
package com.torteren.contact.call.phonecontact.presentation.navigation

interface NavigationAccessCoordinator {

    fun getNextNavigation(step: AccessNavigationStep): AccessNavigationStep
}
