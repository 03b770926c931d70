/*
 * Returns the host activity when invoked, and requireActivity throws IllegalStateException while
 * the fragment has no attached activity.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class HomeActivityProducerForContacts(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
