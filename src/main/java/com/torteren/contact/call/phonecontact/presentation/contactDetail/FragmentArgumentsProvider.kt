/*
 * Returns the fragment's arguments bundle on each call. It throws IllegalStateException when the
 * fragment has no arguments.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override operator fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
