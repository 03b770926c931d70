/*
 * Builds the navigation request that opens the add-contact screen from contact detail. It carries
 * an optional phone number and a contact id as Bundle arguments.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R

class ContactDetailFragmentDirections private constructor() {
  private data class GoToAddContact(
    public val phoneNumber: String?,
    public val contactId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.go_to_add_contact

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys must match the argument names the destination reads; a null phoneNumber is stored
        // as a null string entry.
        result.putString("phoneNumber", this.phoneNumber)
        result.putInt("contactId", this.contactId)
        return result
      }
  }

  public companion object {
    public fun goToAddContact(phoneNumber: String?, contactId: Int): NavDirections =
        GoToAddContact(phoneNumber, contactId)
  }
}
