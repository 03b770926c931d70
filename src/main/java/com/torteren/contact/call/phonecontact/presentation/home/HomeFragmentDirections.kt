/*
 * Builds the navigation actions that leave the home screen. Each companion function returns a
 * NavDirections pairing an action id with an argument bundle. Actions without arguments use
 * ActionOnlyNavDirections. Actions with arguments use the private data classes below, which copy
 * their fields into a bundle under fixed string keys.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument bundle.
     */
    fun goToSettings(): NavDirections = ActionOnlyNavDirections(R.id.go_to_settings)

    fun goToAboutUs(): NavDirections = ActionOnlyNavDirections(R.id.go_to_about_us)

    fun goToPolicyTerms(tag: String): NavDirections = GoToPolicyTerms(tag)

    /**
     * phoneNumber may be null, and the bundle then holds a null string under "phoneNumber".
     * contactId is always written.
     */
    fun goToNavigationAddContact(phoneNumber: String?, contactId: Int): NavDirections =
        GoToNavigationAddContact(phoneNumber, contactId)

    fun goToDial(): NavDirections = ActionOnlyNavDirections(R.id.go_to_dial)

    fun goToContactCallsLog(
        phoneNumber: String,
        contactId: Int,
        contactColor: Int
    ): NavDirections = GoToContactCallsLog(phoneNumber, contactId, contactColor)

    fun goToContactDetail(phoneNumber: String, contactId: Int): NavDirections =
        GoToContactDetail(phoneNumber, contactId)
  }

  /**
   * Being data classes, two directions with equal arguments compare equal and share a hash code.
   */
  private data class GoToPolicyTerms(
    val tag: String
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_policy_terms

    /**
     * A new Bundle is built on every read, so editing a returned bundle does not change later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("tag", this.tag)
        return result
      }
  }

  private data class GoToNavigationAddContact(
    val phoneNumber: String?,
    val contactId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_navigation_add_contact

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
      }
  }

  private data class GoToContactCallsLog(
    val phoneNumber: String,
    val contactId: Int,
    val contactColor: Int
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_contact_calls_log

    /**
     * The destination receives these values under the keys "phoneNumber", "contactId" and
     * "contactColor", so renaming a key changes what it can read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        result.putInt("contactColor", this.contactColor)
        return result
      }
  }

  private data class GoToContactDetail(
    val phoneNumber: String,
    val contactId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.go_to_contact_detail

    /**
     * Same keys as the calls-log action minus the colour, sent under a different action id.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
      }
  }
}
