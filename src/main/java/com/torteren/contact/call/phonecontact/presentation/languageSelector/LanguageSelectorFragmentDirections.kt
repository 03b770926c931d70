/*
 * Offers the four navigation actions out of the language selector, each an ActionOnlyNavDirections
 * that carries only an action id and no arguments.
 */
package com.torteren.contact.call.phonecontact.presentation.languageSelector

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class LanguageSelectorFragmentDirections private constructor() {
    companion object {
        fun goToGetStarted(): NavDirections = ActionOnlyNavDirections(R.id.go_to_get_started)

        fun goToSetAsDefault(): NavDirections = ActionOnlyNavDirections(R.id.go_to_set_as_default)

        fun goToAllowPermissions(): NavDirections = ActionOnlyNavDirections(R.id.go_to_allow_permissions)

        fun goToHome(): NavDirections = ActionOnlyNavDirections(R.id.go_to_home)
    }
}
