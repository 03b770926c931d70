/*
 * Builds navigation actions from the dial screen, one toward adding a contact and one toward a
 * contact's detail. Each private data class pairs a destination action id with a phone number and
 * a contact id, and packs them into a new Bundle every time arguments is read. Callers reach them
 * only through the companion factories, which return the plain NavDirections type.
 */
package com.torteren.contact.call.phonecontact.presentation.dial

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class DialFragmentDirections private constructor() {
  private data class GoToNavigationAddContact(
    public val phoneNumber: String?,
    public val contactId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_navigation_add_contact


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the destination reads; a null number is stored as
        // null.
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
      }
  }

  private data class GoToContactDetail(
    public val phoneNumber: String,
    public val contactId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_contact_detail


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
      }
  }

  public companion object {
    public fun goToNavigationAddContact(phoneNumber: String?, contactId: Int): NavDirections =
        GoToNavigationAddContact(phoneNumber, contactId)

    public fun goToContactDetail(phoneNumber: String, contactId: Int): NavDirections =
        GoToContactDetail(phoneNumber, contactId)
  }
}
