/*
 * A true value pops the fragment's navigation back stack once, and a false value is ignored.
 * findNavController throws if no NavController is found.
 */
package com.torteren.contact.call.phonecontact.presentation.contactDetail

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

class NavigateBackCollector(private val fragment: ContactDetailFragment)  : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.findNavController().popBackStack()
        }
    }
}
