/*
 * Builds the NavDirections for each destination the set-as-default screen can move to. Three of
 * them are bare action ids with no arguments, while the language step carries a backOnFinish flag.
 * The private constructor leaves only the companion functions for callers to use.
 */
package com.torteren.contact.call.phonecontact.presentation.setAsDefault

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class SetAsDefaultFragmentDirections private constructor() {

    companion object {
        fun goToGetStarted(): NavDirections =
            ActionOnlyNavDirections(R.id.go_to_get_started)

        fun goToSelectLanguage(backOnFinish: Boolean = false): NavDirections =
            GoToSelectLanguage(backOnFinish)

        fun goToAllowPermissions(): NavDirections =
            ActionOnlyNavDirections(R.id.go_to_allow_permissions)

        fun goToHome(): NavDirections = ActionOnlyNavDirections(R.id.go_to_home)
    }

    private data class GoToSelectLanguage(val backOnFinish: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.go_to_select_language

        /**
         * A new Bundle is built on every read, with the flag stored under "backOnFinish". The
         * destination has to read it with that same key. For example, goToSelectLanguage() yields
         * go_to_select_language with backOnFinish false.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("backOnFinish", this.backOnFinish)
                return result
            }
    }
}
