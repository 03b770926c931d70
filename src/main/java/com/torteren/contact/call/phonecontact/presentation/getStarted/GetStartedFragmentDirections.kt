/*
 * Builds the NavDirections for each action leaving the get-started screen. The policy/terms and
 * language actions use private data classes that put their argument into a Bundle under "tag" and
 * "backOnFinish". Those keys must match the argument names in the navigation graph. The other
 * actions carry no arguments and use ActionOnlyNavDirections.
 */
package com.torteren.contact.call.phonecontact.presentation.getStarted

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class GetStartedFragmentDirections private constructor() {
    private data class GoToPolicyTerms(
        val tag: String
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_policy_terms

        /**
         * A new Bundle is built on every read, so changes made by a caller don't carry over.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tag", this.tag)
                return result
            }
    }

    private data class GoToSelectLanguage(
        val backOnFinish: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_select_language

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("backOnFinish", this.backOnFinish)
                return result
            }
    }

    companion object {
        fun goToPolicyTerms(tag: String): NavDirections = GoToPolicyTerms(tag)

        /**
         * The fragment calls this with no argument, so backOnFinish is false.
         */
        fun goToSelectLanguage(backOnFinish: Boolean = false): NavDirections =
                GoToSelectLanguage(backOnFinish)

        fun goToSetAsDefault(): NavDirections =
                ActionOnlyNavDirections(R.id.go_to_set_as_default)

        fun goToAllowPermissions(): NavDirections =
                ActionOnlyNavDirections(R.id.go_to_allow_permissions)

        fun goToHome(): NavDirections = ActionOnlyNavDirections(R.id.go_to_home)
    }
}
