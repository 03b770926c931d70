/*
 * Builds the navigation actions the splash screen can take: each companion function returns a
 * NavDirections with an action id, and only the language-selection action carries an argument.
 */
package com.torteren.contact.call.phonecontact.presentation.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class SplashFragmentDirections private constructor() {
  /**
   * Holds the language action's single flag; being a data class, two instances with the same flag
   * compare equal.
   */
  private data class GoToSelectLanguage(
    val backOnFinish: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_select_language

    /**
     * Builds a new Bundle on each read under the key "backOnFinish", writing false when the
     * default is used.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("backOnFinish", this.backOnFinish)
        return result
      }
  }

  companion object {
    public fun goToGetStarted(): NavDirections = ActionOnlyNavDirections(R.id.go_to_get_started)

    public fun goToSelectLanguage(backOnFinish: Boolean = false): NavDirections =
        GoToSelectLanguage(backOnFinish)

    public fun goToSetAsDefault(): NavDirections = ActionOnlyNavDirections(R.id.go_to_set_as_default)

    public fun goToAllowPermissions(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_allow_permissions)

    public fun goToHome(): NavDirections = ActionOnlyNavDirections(R.id.go_to_home)
  }
}
