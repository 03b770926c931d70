/*
 * Builds the navigation actions that lead away from the permissions screen. Three of them carry
 * only an action id, while the select-language action also passes a backOnFinish flag in its
 * arguments.
 */
package com.torteren.contact.call.phonecontact.presentation.setPermissions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class SetPermissionsFragmentDirections private constructor() {
  companion object {
    fun goToGetStarted(): NavDirections = ActionOnlyNavDirections(R.id.go_to_get_started)

    fun goToSelectLanguage(backOnFinish: Boolean = false): NavDirections =
        GoToSelectLanguage(backOnFinish)

    fun goToSetAsDefault(): NavDirections = ActionOnlyNavDirections(R.id.go_to_set_as_default)

    fun goToHome(): NavDirections = ActionOnlyNavDirections(R.id.go_to_home)
  }

  private data class GoToSelectLanguage(
    val backOnFinish: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_select_language

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments builds a new Bundle that holds the flag under the key
        // backOnFinish.
        result.putBoolean("backOnFinish", this.backOnFinish)
        return result
      }
  }
}
