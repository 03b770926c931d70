/*
 * Shows the device call history in a list, filtered by the search query held at activity level,
 * and routes each row action to a phone call, a video call, a text message or a navigation screen.
 * Binding first sets up the empty layout and the list, then asks the view model to load. Observers
 * then push each call log emission into the adapter and switch between the list, the loading
 * indicator and the empty layout. The permission launcher is assigned in bindListener before the
 * empty-state button's click handler is set, and that handler uses it. The launcher's result
 * records the grants and reloads data when the required permissions are present; otherwise it
 * offers a dialog that opens the app's system settings page.
 */
package com.torteren.contact.call.phonecontact.presentation.callsLog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.databinding.FragmentCallsLogBinding
import com.torteren.contact.call.phonecontact.domain.models.CallLogModel
import com.torteren.contact.call.phonecontact.presentation.callsLog.models.CallLogAction
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.RecyclerViewSpacingItemDecorator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeACall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.makeAVideoCall
import com.torteren.contact.call.phonecontact.presentation.commons.utils.sendTextMessage
import com.torteren.contact.call.phonecontact.presentation.home.HomeFragmentDirections
import com.torteren.contact.call.phonecontact.presentation.home.SearchViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallsLogFragment : FragmentBase<FragmentCallsLogBinding>() {

    internal val viewModel: CallsLogViewModel by viewModel()
    internal val searchViewModel: SearchViewModel by activityViewModel()
    private val analytics: ContactsAnalytics by inject()
    private val permissionsCoordinator: PermissionsCoordinator by inject()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Starts with no rows and is refilled through update() on each callsLog emission; every row
     * action is passed to manageOnCallLogActionPressed.
     */
    internal val callsLogAdapter = CallsLogAdapter(emptyList(), ::manageOnCallLogActionPressed)

    override fun setViewBinding(): FragmentCallsLogBinding =
        FragmentCallsLogBinding.inflate(layoutInflater)

    /**
     * Left empty, so this fragment applies no window insets of its own.
     */
    override fun setInsets() {}

    override fun bindObjects() {
        setUpViews()
        // Runs after setUpViews, so the adapter is already attached when the first data arrives;
        // the permission callback calls it again once access is granted.
        viewModel.onViewLoaded()
    }

    override fun bindListener() {
        verifyPermissionsListeners()
        binding.layoutEmptyView.btnAddContact.setOnClickListener {
            // The grant result arrives in the callback registered by verifyPermissionsListeners,
            // which is why that call comes first in this method.
            permissionsCoordinator.requestPermissions(requestPermissionLauncher)
        }
    }

    override fun bindObservers() {
        // While loading, the list is hidden and the spinner shown; updateEmptyViewState also sets
        // the list's visibility, so whichever runs last decides it.
        viewModel.showLoading.observe(viewLifecycleOwner) { show ->
            binding.rvCallHistory.isVisible = !show
            binding.loading.isVisible = show
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops whenever the view lifecycle drops below STARTED and restarts on
            // return, so no emission is applied to a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.callsLog.collect { callsLog ->
                    callsLogAdapter.update(callsLog ?: emptyList())
                    // A null emission gives null here, which clears the adapter but still shows
                    // the list; only a non-null empty list shows the empty layout.
                    updateEmptyViewState(showEmptyState = callsLog?.isEmpty())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The search view model is activity-scoped, so the query comes from a shared
                // source and is forwarded on every change to this fragment's own view model.
                searchViewModel.searchQuery.collect { query ->
                    viewModel.onSearchQuery(query)
                }
            }
        }
    }

    private fun setUpViews() {
        with(binding) {
            // Empty data layout
            layoutEmptyView.apply {
                imgEmptyIcon.setImageResource(R.drawable.ic_no_history_24)
                tvTitleEmptyData.text = getString(R.string.no_history)
                tvDescriptionEmptyData.text =
                    getString(R.string.no_history_founded_new)
            }
            // Call history list setup
            rvCallHistory.adapter = callsLogAdapter
            rvCallHistory.addItemDecoration(
                RecyclerViewSpacingItemDecorator(
                    spacingBottom = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp),
                ),
            )
        }
    }

    /**
     * True hides the list and shows the empty layout, with the button visible only while the
     * required permissions are missing; false or null shows the list and hides the empty layout.
     */
    internal fun updateEmptyViewState(showEmptyState: Boolean?) {
        binding.let {
            if (showEmptyState == true) {
                it.layoutEmptyView.btnAddContact.isVisible =
                    !permissionsCoordinator.areRequiredPermissionsForDataGranted
                it.rvCallHistory.isVisible = false
                it.layoutEmptyView.layoutEmptyData.isVisible = true
            } else {
                it.rvCallHistory.isVisible = true
                it.layoutEmptyView.layoutEmptyData.isVisible = false
            }
        }
    }

    /**
     * The when covers each CallLogAction. The three contact actions pass the row's phone number to
     * context helpers, and the other two navigate with the whole row.
     */
    private fun manageOnCallLogActionPressed(item: CallLogModel, action: CallLogAction) {
        when (action) {
            CallLogAction.PHONE_CALL -> requireContext().makeACall(item.phoneNumber)
            CallLogAction.VIDEO_CALL -> requireContext().makeAVideoCall(item.phoneNumber)
            CallLogAction.MESSAGE -> requireContext().sendTextMessage(item.phoneNumber)

            CallLogAction.CALLS_LOG -> {
                navigateToContactCallsLog(item)
            }

            CallLogAction.CONTACT_DETAIL -> {
                navigateToContactDetail(item)
            }
        }
    }

    private fun navigateToContactCallsLog(contact: CallLogModel) {
        // A missing contactId is sent as -1. A missing colour falls back to Color_Surface_600,
        // resolved through the current context.
        val action =
            HomeFragmentDirections.goToContactCallsLog(
                phoneNumber = contact.phoneNumber,
                contactId = contact.contactId ?: -1,
                contactColor = contact.color ?: ContextCompat.getColor(
                    requireContext(),
                    R.color.Color_Surface_600,
                ),
            )
        findNavController().navigate(action)
    }

    private fun navigateToContactDetail(contact: CallLogModel) {
        // Uses the same -1 fallback for a missing contactId as the calls-log route.
        val action =
            HomeFragmentDirections.goToContactDetail(
                phoneNumber = contact.phoneNumber,
                contactId = contact.contactId ?: -1,
            )
        findNavController().navigate(action)
    }

    //  === PERMISSIONS ===
    private fun verifyPermissionsListeners() {
        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
            ) { permissions ->
                analytics.sendPermissionAccept(permissionsCoordinator.autoGrantedPermissions)
                analytics.sendPermissionAccept(
                    permissionsCoordinator.isPermissionGrantedInSession(permissions),
                )
                permissionsCoordinator.setPermissionGrantedInSession(permissions)
                // The check runs after the session state is updated. If the required permissions
                // are now present, the button is hidden and data is reloaded; otherwise the user
                // is sent toward settings.
                if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
                    binding.layoutEmptyView.btnAddContact.isVisible = false
                    viewModel.onViewLoaded()
                } else {
                    showSettingsDialog()
                }
            }
    }

    private fun showSettingsDialog() {
        showAlertDialog(
            title = getString(R.string.need_permissions),
            message = getString(R.string.description_go_to_settings),
            positiveTitle = getString(R.string.go_to_settings),
            negativeTitle = getString(R.string.cancel),
            onPositiveAction = {
                try {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // Builds a "package:" URI with this app's package name, so the
                            // settings screen opens on this app's details page.
                            data =
                                Uri.fromParts(
                                    "package",
                                    requireContext().packageName,
                                    null,
                                )
                        }
                    // Started with request code 101.
                    startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    // Any exception from building or launching the intent is caught and logged as
                    // a warning, so the positive button then does nothing visible.
                    Log.w(
                        getTagName(),
                        "Error open device permissions ACTION_APPLICATION_DETAILS_SETTINGS: ${e.printStackTrace()}",
                    )
                }
            },
        )
    }
}
