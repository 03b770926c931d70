/*
 * Wraps a fragment as a function that always returns that instance.
 */
package com.torteren.contact.call.phonecontact.presentation.home

import androidx.fragment.app.Fragment

class HomeFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke() = fragment
}
