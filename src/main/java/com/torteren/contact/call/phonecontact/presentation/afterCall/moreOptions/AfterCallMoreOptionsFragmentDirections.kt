/*
 * Builds the navigation action to the add-contact destination, packing a phone number and contact
 * id as arguments. Callers can get it only through the companion factory, because both the
 * constructor and the action class are private.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.torteren.contact.call.phonecontact.R

class AfterCallMoreOptionsFragmentDirections private constructor() {
  private data class GoToNavigationAddContact(
    public val phoneNumber: String?,
    public val contactId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_navigation_add_contact

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments.
        val result = Bundle()
        // These keys must match the argument names the destination reads; a null phoneNumber is
        // put into the Bundle as null.
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
      }
  }

  public companion object {
    public fun goToNavigationAddContact(phoneNumber: String?, contactId: Int): NavDirections =
        GoToNavigationAddContact(phoneNumber, contactId)
  }
}
