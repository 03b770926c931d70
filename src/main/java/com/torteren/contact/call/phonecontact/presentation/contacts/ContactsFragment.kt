/*
 * Shows the device's contacts in an indexed list and lets the user open, multi-select or add
 * contacts. Both view models are activity-scoped, so contact data, selection state and the search
 * query are shared with other screens of the same activity. Contacts flow from ContactsViewModel
 * into the adapter, while each search query is passed back to that view model to refilter. A
 * permission launcher registered in bindListener drives the empty-state button: on a grant the
 * list reloads, and on a refusal a dialog offers the system settings page.
 */
package com.torteren.contact.call.phonecontact.presentation.contacts

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.databinding.FragmentContactsBinding
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.RecyclerViewSpacingItemDecorator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import com.torteren.contact.call.phonecontact.presentation.home.HomeFragmentDirections
import com.torteren.contact.call.phonecontact.presentation.home.SearchViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContactsFragment : FragmentBase<FragmentContactsBinding>() {

    /**
     * Empty override, so this fragment applies no window insets of its own.
     */
    override fun setInsets() {}

    /**
     * Assigned in verifyPermissionsListeners, which bindListener calls just before setting the
     * empty-state button listener that uses it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Resolved through Koin against the host activity, so other fragments of that activity see the
     * same instance and its selection state.
     */
    internal val contactsViewModel: ContactsViewModel by activityViewModel()
    internal val searchViewModel: SearchViewModel by activityViewModel()
    private val analytics: ContactsAnalytics by inject()
    private val permissionsCoordinator: PermissionsCoordinator by inject()

    /**
     * Built at construction with an empty list; the click lambdas read the view model and view
     * only when a row is clicked. Items that are not a Contact are ignored by both handlers.
     */
    internal var contactsAdapter = ContactsAdapter(
        emptyList(),
        { item ->
            val contact = item as? Contact
            contact?.let {
                // While at least one contact is selected, a plain tap is treated like a long
                // press. For example, with one contact selected, tapping a second one passes it to
                // onContactLongPressed instead of opening its detail.
                if (contactsViewModel.contactsSelected.value.isNotEmpty()) {
                    contactsViewModel.onContactLongPressed(contact)
                    view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                } else {
                    // With nothing selected, the tap opens the detail screen, passing an empty
                    // string and the contact's contactIdSimple.
                    findNavController().navigate(
                        HomeFragmentDirections.goToContactDetail(
                            "",
                            contact.contactIdSimple
                        )
                    )
                }
            }
        },
        { item ->
            val contact = item as? Contact
            contact?.let {
                contactsViewModel.onContactLongPressed(contact)
                view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        },
    )

    override fun setViewBinding(): FragmentContactsBinding {
        return FragmentContactsBinding.inflate(layoutInflater)
    }

    /**
     * Views and the adapter are set up before onViewLoaded asks the view model for data.
     */
    override fun bindObjects() {
        setUpViews()
        contactsViewModel.onViewLoaded()
    }

    override fun bindListener() {
        binding.clAddContact.setOnClickListener {
            // Opens the add-contact flow with null and -1 as its arguments.
            findNavController().navigate(
                HomeFragmentDirections.goToNavigationAddContact(null, -1)
            )
        }

        verifyPermissionsListeners()
        binding.layoutEmptyView.btnAddContact.setOnClickListener {
            permissionsCoordinator.requestPermissions(requestPermissionLauncher)
        }
    }

    override fun bindObservers() {
        // While loading, the list is hidden and the spinner shown, and the reverse once loading
        // ends.
        contactsViewModel.showLoading.observe(viewLifecycleOwner) {
            binding.rvContacts.visibility = if (it) View.GONE else View.VISIBLE
            binding.loading.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // starts again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactsViewModel.contacts.collect { contacts ->
                    contactsAdapter.update(contacts ?: emptyList())
                    // A null list gives the adapter an empty list but passes null here, which
                    // takes the non-empty branch and leaves the list visible.
                    updateEmptyViewState(contacts?.isEmpty())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emitted query is forwarded, so the shown list follows the shared search
                // box.
                searchViewModel.searchQuery.collect {
                    contactsViewModel.onSearchQuery(it)
                }
            }
        }
    }

    private fun setUpViews() {
        // INVISIBLE rather than GONE keeps the add button's layout space while data permissions
        // are missing.
        binding.clAddContact.visibility =
            if (permissionsCoordinator.areRequiredPermissionsForDataGranted) View.VISIBLE else View.INVISIBLE

        // Setting up data into layoutEmptyView
        binding.layoutEmptyView.imgEmptyIcon.setImageResource(R.drawable.ic_no_contacts_24)
        binding.layoutEmptyView.tvTitleEmptyData.text = getString(R.string.no_contacts)
        binding.layoutEmptyView.tvDescriptionEmptyData.text =
            getString(R.string.no_suggestions_founded_new)

        // setup recyclerView
        binding.rvContacts.apply {
            // A grid with a span count of 1 lays items out as a single column. GridLayoutManager
            // extends LinearLayoutManager, which is what makes the cast in
            // isFirstItemCompletelyVisible work.
            layoutManager =
                GridLayoutManager(requireActivity(), 1)
            setIndexBarColor(R.color.Color_Surface_50)
            setIndexBarCornerRadius(10)
            setIndexBarTextColor(R.color.Color_Text_Blue)
            setIndexBarStrokeVisibility(false)
            setIndexBarHighLightTextVisibility(true)
            setIndexbarWidth(resources.getDimension(R.dimen.spacing_24))
            setIndexTextSize(12)
            setTypeface(
                ResourcesCompat.getFont(requireContext(), R.font.roboto_semibold_600)
            )
            adapter = contactsAdapter
        }

        // The 60sdp value is used only as bottom spacing, giving room below the list's content.
        val topBottomSpace = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp)

        binding.rvContacts.addItemDecoration(
            RecyclerViewSpacingItemDecorator(
                spacingBottom = topBottomSpace
            )
        )
    }

    /**
     * Only true shows the empty state; false and null both show the list. In the empty state, the
     * add button appears only while the required data permissions are still missing.
     */
    internal fun updateEmptyViewState(showEmptyState: Boolean?) {
        if (showEmptyState == true) {
            binding.layoutEmptyView.btnAddContact.isVisible = !permissionsCoordinator.areRequiredPermissionsForDataGranted
            binding.layoutEmptyView.layoutEmptyData.visibility = View.VISIBLE
            binding.rvContacts.visibility = View.GONE
        } else {
            binding.layoutEmptyView.layoutEmptyData.visibility = View.GONE
            binding.rvContacts.visibility = View.VISIBLE
        }
    }

    private fun isFirstItemCompletelyVisible(): Boolean {
        val layoutManager = binding.rvContacts.layoutManager as LinearLayoutManager
        // The method returns -1 when no item is completely visible, so an empty or partly scrolled
        // list yields false.
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        return firstVisibleItemPosition == 0
    }

    private fun verifyPermissionsListeners() {
        // Runs after the system permission dialog closes, with a map from each requested
        // permission to whether it was granted.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                analytics.sendPermissionAccept(permissionsCoordinator.autoGrantedPermissions)
                analytics.sendPermissionAccept(permissionsCoordinator.isPermissionGrantedInSession(result))

                // The session grant is recorded before the check below reads
                // areRequiredPermissionsForDataGranted.
                permissionsCoordinator.setPermissionGrantedInSession(result)
                if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
                    binding.clAddContact.isVisible = permissionsCoordinator.areRequiredPermissionsForDataGranted
                    binding.layoutEmptyView.btnAddContact.isVisible = false
                    // Reloads the contacts now that the data can be read, and hides the
                    // empty-state button so it is not offered again.
                    contactsViewModel.onViewLoaded()
                } else {
                    // If any required permission is still missing, the user is pointed to the app
                    // settings instead.
                    showSettingsDialog()
                }
            }
    }

    private fun showSettingsDialog() {
        val title = getString(R.string.need_permissions)
        val message = getString(R.string.description_go_to_settings)
        val positiveText = getString(R.string.go_to_settings)
        val negativeText = getString(R.string.cancel)

        showAlertDialog(
            title = title,
            message = message,
            positiveTitle = positiveText,
            negativeTitle = negativeText,
            onPositiveAction = {
                try {
                    val intent =
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A package: URI with this app's package name opens the settings page of this
                    // app only.
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    // Any failure to open the settings screen is logged as a warning, and the
                    // dialog action ends there.
                    Log.w(getTagName(), "Error open device permissions ACTION_APPLICATION_DETAILS_SETTINGS: ${e.printStackTrace()}")
                }
            },
        )
    }
}
