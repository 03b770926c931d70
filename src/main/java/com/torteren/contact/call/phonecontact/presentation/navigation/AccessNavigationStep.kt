/*
 * The onboarding and access screens that the navigation coordinator picks between when routing the
 * user.
 */
package com.torteren.contact.call.phonecontact.presentation.navigation

enum class AccessNavigationStep {
    SPLASH,
    GET_STARTED,
    LANGUAGE,
    SET_AS_DEFAULT,
    PERMISSIONS,
    HOME,
}
