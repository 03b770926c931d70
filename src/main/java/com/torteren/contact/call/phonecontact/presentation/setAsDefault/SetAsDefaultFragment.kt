/*
 * Shows the screen that offers to make this app the default calling app and decides where
 * onboarding goes next. Tapping "set as default" asks RoleCoordinator for an Intent, which the
 * fragment launches for a result. When that result is RESULT_OK, the fragment sends an analytics
 * event, has the view model record that the prompt was shown, and navigates on. Cancel skips the
 * request and navigates straight to the same next step. The launcher is registered in onCreate
 * because the Activity Result API requires registration before the fragment is started.
 */
package com.torteren.contact.call.phonecontact.presentation.setAsDefault

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.databinding.FragmentSetAsDefaultBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.RoleCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.tagName
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetAsDefaultFragment : FragmentBase<FragmentSetAsDefaultBinding>() {

    // region Properties
    private val viewModel: SetAsDefaultViewModel by viewModel()
    private val analytics by inject<ContactsAnalytics>()
    private val roleCoordinator by inject<RoleCoordinator>()
    private val navigationAccessCoordinator by inject<NavigationAccessCoordinator>()

    /**
     * Assigned in onCreate, so it is already set by the time any click handler bound in
     * bindListener can launch it.
     */
    private lateinit var roleCoordinatorLauncher: ActivityResultLauncher<Intent>
    // endregion

    // region Lifecycle
    override fun setViewBinding(): FragmentSetAsDefaultBinding {
        return FragmentSetAsDefaultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roleCoordinatorLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                // Handle the result
                if (result.resultCode == Activity.RESULT_OK) {
                    analytics.sendDefaultAppAccept()
                    viewModel.updateSetAsDefaultShown()
                    navigationHandler()
                }
            }
    }

    override fun bindObjects() = Unit

    override fun bindObservers() = Unit
    // endregion

    // region UI management
    override fun bindListener() {
        binding.apply {
            btnCancel.setOnClickListener {
                navigationHandler()
            }
            btnSetAsDefault.setOnClickListener {
                // The coordinator calls roleCoordinatorListener back with an Intent to launch, or
                // with null.
                roleCoordinator.selectDefaultAppToCall(::roleCoordinatorListener)
            }
        }
        bindBackButtonFinish()
    }
    // endregion

    // region Helpers
    private fun roleCoordinatorListener(intent: Intent?) {
        try {
            // A null Intent launches nothing, so the tap has no visible effect.
            intent?.let {
                roleCoordinatorLauncher.launch(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tagName, "Error launching role coordinator: $e")
        }
    }

    private fun navigationHandler() {
        try {
            // The coordinator picks the step that follows SET_AS_DEFAULT. Each of the four handled
            // steps maps to one direction, and any other result gives null, so no navigation
            // happens. For example, a result of HOME navigates with goToHome().
            when (
                navigationAccessCoordinator.getNextNavigation(AccessNavigationStep.SET_AS_DEFAULT)
            ) {
                AccessNavigationStep.GET_STARTED ->
                    SetAsDefaultFragmentDirections.goToGetStarted()

                // backOnFinish is left at its default of false here.
                AccessNavigationStep.LANGUAGE ->
                    SetAsDefaultFragmentDirections.goToSelectLanguage()

                AccessNavigationStep.PERMISSIONS ->
                    SetAsDefaultFragmentDirections.goToAllowPermissions()

                AccessNavigationStep.HOME ->
                    SetAsDefaultFragmentDirections.goToHome()

                else -> null
            }?.let { action ->
                findNavController().navigate(action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(SetAsDefaultFragmentDirections.Companion.tagName, "Error navigationHandler: $e")
        }
    }
    // endregion
}
