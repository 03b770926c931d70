/*
 * Shows the after-call "more options" list and opens the add-contact screen of MainActivity when
 * the view model asks for it. bindObjects attaches the adapter and passes the route arguments to
 * the view model. bindObservers then collects three view model flows while the view is at least
 * started. The option list flows into the adapter, and each navigation flow opens the add-contact
 * destination and then calls doneNavigating. Taps in the list go back to the view model together
 * with the current context.
 */
package com.torteren.contact.call.phonecontact.presentation.afterCall.moreOptions

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDirections
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.databinding.FragmentMoreOptionsBinding
import com.torteren.contact.call.phonecontact.domain.models.MoreOption
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import kotlin.collections.emptyList
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class AfterCallMoreOptionsFragment :
    FragmentBase<FragmentMoreOptionsBinding>() {
    private val viewModel: AfterCallMoreOptionsViewModel by viewModel()

    /**
     * The adapter starts empty and only gets rows from the moreOptions flow. requireContext inside
     * the tap lambda runs at tap time, so it needs the fragment to be attached then.
     */
    private val afterCallMoreOptionsAdapter =
        AfterCallMoreOptionsAdapter(
            emptyList(),
            onItemPressed = { moreOption: MoreOption ->
                viewModel.onMoreOptionSelected(
                    moreOption,
                    requireContext(),
                )
            },
        )

    override fun setViewBinding(): FragmentMoreOptionsBinding = FragmentMoreOptionsBinding.inflate(layoutInflater)

    override fun bindObjects() {
        setUpViews()

        try {
            // Missing arguments or a missing key both give -1, while the phone number may stay
            // null.
            val contactIdFromRoute = arguments?.getInt("AC_EXTRA_CONTACT_ID", -1) ?: -1
            val phoneNumberFromRoute = arguments?.getString("AC_EXTRA_PHONE_NUMBER")

            viewModel.onViewLoaded(contactIdFromRoute, phoneNumberFromRoute)
        } catch (e: Exception) {
            Log.e(this.getTagName(), "Error getting navigationArguments phoneNumber and contactId")
        }
    }

    override fun bindListener() {
        // nothing
    }

    override fun bindObservers() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and starts
        // collect again on return. The three launches collect in parallel.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.moreOptions.collect {
                    afterCallMoreOptionsAdapter.update(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A blank number counts as no request, so nothing opens.
                viewModel.navigateToAddContact.collect { phoneNumber ->
                    if (phoneNumber.isNotBlank()) {
                        // move to add contact page
                        try {
                            // The add path passes contactId -1, while the edit path below passes
                            // an empty phone number instead.
                            openAddContact(
                                AfterCallMoreOptionsFragmentDirections.goToNavigationAddContact(phoneNumber = phoneNumber, contactId = -1),
                            )
                            // This runs only if openAddContact returns without throwing, so a
                            // failed launch leaves the request uncleared.
                            viewModel.doneNavigating()
                        } catch (e: Exception) {
                            Log.e(this@repeatOnLifecycle.getTagName(), e.printStackTrace().toString())
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Negative ids such as -1 are skipped, and 0 or above opens the screen.
                viewModel.navigateToEditContact.collect { contactId ->
                    if (contactId >= 0) {
                        // move to edit contact page
                        try {
                            openAddContact(
                                AfterCallMoreOptionsFragmentDirections.goToNavigationAddContact(phoneNumber = "", contactId = contactId),
                            )
                            viewModel.doneNavigating()
                        } catch (e: Exception) {
                            Log.e(this@repeatOnLifecycle.getTagName(), e.printStackTrace().toString())
                        }
                    }
                }
            }
        }
    }

    override fun setInsets() {
        // nothing
    }

    private fun setUpViews() {
        binding.rvMoreOptions.adapter = afterCallMoreOptionsAdapter
    }

    /**
     * The after-call screen hosts no navigation graph, so the add-contact screen opens in MainActivity's.
     */
    private fun openAddContact(directions: NavDirections) {
        // Only directions.arguments is used, and the destination is fixed to
        // navigation_add_contact. The built task stack starts MainActivity with those arguments.
        NavDeepLinkBuilder(requireContext())
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.navigation_add_contact)
            .setArguments(directions.arguments)
            .createTaskStackBuilder()
            .startActivities()
    }
}
