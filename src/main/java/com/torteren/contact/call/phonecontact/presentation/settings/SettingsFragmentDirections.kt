/*
 * Builds the navigation actions that leave the settings screen. One is a plain action to the
 * set-as-default destination. The other is a language-selection action that carries one boolean
 * argument. Callers get these only through the companion functions, because the class itself
 * cannot be constructed.
 */
package com.torteren.contact.call.phonecontact.presentation.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class SettingsFragmentDirections private constructor() {
  private data class GoToSelectLanguage(
    val backOnFinish: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_select_language

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiving destination reads the flag from the bundle under this key, and it is
        // written even when it is false.
        result.putBoolean("backOnFinish", this.backOnFinish)
        return result
      }
  }

  companion object {
    fun goToSetAsDefault(): NavDirections =
        ActionOnlyNavDirections(R.id.go_to_set_as_default)

    fun goToSelectLanguage(backOnFinish: Boolean = false): NavDirections =
        GoToSelectLanguage(backOnFinish)
  }
}
