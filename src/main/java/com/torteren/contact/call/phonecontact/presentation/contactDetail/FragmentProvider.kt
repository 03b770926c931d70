/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override operator fun invoke(): Fragment {
        return fragment
    }
}
