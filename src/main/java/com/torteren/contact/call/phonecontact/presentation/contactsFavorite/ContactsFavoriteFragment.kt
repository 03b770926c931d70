/*
 * Shows the user's favorite contacts in a three-column grid, with a loading spinner and an empty
 * state that can ask for contact permissions. Favorites come from the activity-scoped
 * ContactsViewModel's flow into the adapter, and search queries from SearchViewModel are forwarded
 * back to that same view model. The loading flag and the list contents both feed
 * updateEmptyViewState, which settles whether the grid or the empty layout is shown. Tapping the
 * empty view's add button launches a permission request; the result is reported to analytics,
 * recorded in the coordinator, then either reloads the data or offers the system settings screen.
 */
package com.torteren.contact.call.phonecontact.presentation.contactsFavorite

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.HapticFeedbackConstants
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.databinding.FragmentFavoritesBinding
import com.torteren.contact.call.phonecontact.domain.models.Contact
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.GridSpacingItemDecoration
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.viewModels.ContactsViewModel
import com.torteren.contact.call.phonecontact.presentation.home.HomeFragmentDirections
import com.torteren.contact.call.phonecontact.presentation.home.SearchViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContactsFavoriteFragment : FragmentBase<FragmentFavoritesBinding>() {
    /**
     * Assigned in verifyPermissionsListeners; the add button's click handler needs it set first,
     * or lateinit throws.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Both view models are scoped to the hosting activity, so their state is shared with the other
     * screens that use them.
     */
    private val contactsViewModel: ContactsViewModel by activityViewModel()
    private val searchViewModel: SearchViewModel by activityViewModel()
    private val analytics: ContactsAnalytics by inject()
    private val permissionsCoordinator: PermissionsCoordinator by inject()
    private val favoritesColumns = 3


    /**
     * Starts with no items; contacts arrive later through update from the favorites flow. Both
     * handlers ignore any item that is not a Contact.
     */
    private val contactsFavoriteAdapter: ContactsFavoriteAdapter = ContactsFavoriteAdapter(emptyList(), onItemClickListener = {
        if (it is Contact) {
            // Opens the detail screen with an empty first argument and the contact's
            // contactIdSimple.
            findNavController().navigate(HomeFragmentDirections.goToContactDetail("", it.contactIdSimple))
        }
    }, onLongItemClickListener = {
        if (it is Contact) {
            contactsViewModel.onContactLongPressed(it)
            // view can already be null if the long press arrives after the view is destroyed,
            // hence the safe call.
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    })

    override fun setViewBinding(): FragmentFavoritesBinding {
        return FragmentFavoritesBinding.inflate(layoutInflater)
    }

    override fun setInsets() = Unit

    override fun bindObjects() {
        setUpViews()
        // Asks for data only after the grid and its adapter are attached.
        contactsViewModel.onViewLoaded()
    }

    override fun bindListener() {
        verifyPermissionsListeners()
        binding.layoutEmptyView.btnAddContact.setOnClickListener {
            permissionsCoordinator.requestPermissions(requestPermissionLauncher)
        }
    }

    override fun bindObservers() {
        // The empty state is recomputed here with the current favorites because
        // updateEmptyViewState does nothing while the spinner is showing. For example, with no
        // favorites and loading turning false, the grid is first made visible, then hidden again
        // and the empty layout shown.
        contactsViewModel.showLoading.observe(viewLifecycleOwner) { loading ->
            binding.rvContactsFavorites.isVisible = !loading
            binding.loading.isVisible = loading
            updateEmptyViewState(contactsViewModel.favoritesContacts.value.isEmpty())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so the adapter receives
            // the latest list after returning to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactsViewModel.favoritesContacts.collect { contacts ->
                    contactsFavoriteAdapter.update(contacts)
                    updateEmptyViewState(contacts.isEmpty())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchViewModel.searchQuery
                    .collect {
                        contactsViewModel.onSearchQuery(it)
                    }
            }
        }
    }


    private fun setUpViews() {
        val layoutManager = GridLayoutManager(requireContext(), favoritesColumns)
        binding.rvContactsFavorites.layoutManager = layoutManager
        binding.rvContactsFavorites.adapter = contactsFavoriteAdapter
        binding.layoutEmptyView.imgEmptyIcon.setImageResource(R.drawable.ic_no_favorite_24)
        binding.layoutEmptyView.tvTitleEmptyData.text = getString(R.string.no_favorite)
        binding.layoutEmptyView.tvDescriptionEmptyData.text = getString(R.string.no_favorites_founded_new)
        val itemDecoration = GridSpacingItemDecoration(
            spanCount = favoritesColumns,
            spacing = resources.getDimensionPixelSize(R.dimen.spacing_4),
            includeEdge = true
        )
        binding.rvContactsFavorites.addItemDecoration(itemDecoration)
    }

    /**
     * Skipped while loading is visible so the empty layout never shows over the spinner. The add
     * button appears only while the required permissions are still missing.
     */
    private fun updateEmptyViewState(isEmpty: Boolean) {
        if (binding.loading.isGone) {
            binding.layoutEmptyView.layoutEmptyData.isVisible = isEmpty
            if (isEmpty) {
                binding.layoutEmptyView.btnAddContact.isVisible = permissionsCoordinator.areRequiredPermissionsForDataGranted.not()
                binding.rvContactsFavorites.isVisible = false
            } else {
                binding.rvContactsFavorites.isVisible = true
            }
        }
    }

    private fun verifyPermissionsListeners() {
        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                analytics.sendPermissionAccept(permissionsCoordinator.autoGrantedPermissions)
                analytics.sendPermissionAccept(permissionsCoordinator.isPermissionGrantedInSession(permissions))
                permissionsCoordinator.setPermissionGrantedInSession(permissions)

                // Once permissions are in place, the button is hidden and data is requested again;
                // otherwise the user is pointed to the app's settings.
                if (permissionsCoordinator.areRequiredPermissionsForDataGranted) {
                    binding.layoutEmptyView.btnAddContact.isVisible = false
                    contactsViewModel.onViewLoaded()
                } else {
                    showSettingsDialog()
                }
            }
    }

    private fun showSettingsDialog() {
        val title = getString(R.string.need_permissions)
        val description = getString(R.string.description_go_to_settings)
        val button = getString(R.string.go_to_settings)
        val cancel = getString(R.string.cancel)
        showAlertDialog(title, description, button, cancel, onPositiveAction = {
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package-scheme URI makes the settings screen open on this app's own details
                // page.
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivityForResult(intent, 101)
            } catch (e: Exception) {
                Log.w(getTagName(this@ContactsFavoriteFragment), "Error open device permissions ACTION_APPLICATION_DETAILS_SETTINGS: ${e.printStackTrace()}")
            }
        })
    }
}
