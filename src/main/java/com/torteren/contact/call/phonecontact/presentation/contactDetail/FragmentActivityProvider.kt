/*
 * Returns the fragment's host activity on each call. requireActivity throws when the fragment is
 * not attached.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override operator fun invoke(): FragmentActivity = fragment.requireActivity()
}
