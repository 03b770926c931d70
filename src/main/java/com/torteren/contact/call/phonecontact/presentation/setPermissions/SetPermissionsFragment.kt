/*
 * Drives the onboarding screen where the user grants the app's permissions, with a list fed from
 * the view model's permission flow. The allow button either opens MIUI permission editors once (on
 * Xiaomi devices lacking background-start permission) or has the permissions coordinator launch
 * the runtime request. That request's result feeds analytics and the coordinator's session record.
 * A denial shows a dialog pointing to app settings, while a full grant moves on to notification
 * access. Notification access is checked on resume, by polling and in onActivityResult, and a
 * grant there leads to navigationHandler, which asks the navigation coordinator for the step after
 * PERMISSIONS.
 */
package com.torteren.contact.call.phonecontact.presentation.setPermissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.torteren.contact.call.phonecontact.commons.ads.ContactAdsConfiguration
import com.torteren.contact.call.phonecontact.commons.analytics.ContactsAnalytics
import com.torteren.contact.call.phonecontact.databinding.FragmentSetPermissionsBinding
import com.torteren.contact.call.phonecontact.presentation.commons.FragmentBase
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.NotificationAccessCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.coordinators.PermissionsCoordinator
import com.torteren.contact.call.phonecontact.presentation.commons.utils.BuildUtils
import com.torteren.contact.call.phonecontact.presentation.commons.utils.getTagName
import com.torteren.contact.call.phonecontact.presentation.commons.utils.isBackgroundStartActivityPermissionGranted
import com.torteren.contact.call.phonecontact.presentation.navigation.AccessNavigationStep
import com.torteren.contact.call.phonecontact.presentation.navigation.NavigationAccessCoordinator
import com.torteren.contact.call.phonecontact.presentation.permissionsOverlay.NotificationPermissionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetPermissionsFragment : FragmentBase<FragmentSetPermissionsBinding>() {

    companion object {
        /**
         * Request code for the app details screen opened from showSettingsDialog; onActivityResult
         * acts only on the notification manager's code, so a result with this code reaches only
         * the super call.
         */
        private const val RESULT_SYSTEM_PERMISSIONS_SETTINGS = 101
    }

    private val viewModel by viewModel<SetPermissionsViewModel>()
    private val adsConfiguration by inject<ContactAdsConfiguration>()
    private val permissionsCoordinator by inject<PermissionsCoordinator>()
    private val analytics by inject<ContactsAnalytics>()
    private val notificationAccessCoordinator by inject<NotificationAccessCoordinator>()
    private val navigationAccessCoordinator by inject<NavigationAccessCoordinator>()

    /**
     * Starts empty; each emission of viewModel.appPermissions replaces its contents through
     * update.
     */
    private val setPermissionsAdapter = SetPermissionsAdapter(emptyList())

    /**
     * Lazy because requireActivity throws until the fragment is attached; the first use comes
     * later, from onResume or a click.
     */
    private val notificationPermissionManager by lazy {
        NotificationPermissionManager(requireActivity(), this)
    }

    override fun setViewBinding() = FragmentSetPermissionsBinding.inflate(layoutInflater)

    /**
     * After loading, the button's enabled state is set from the coordinator right away, before any
     * permission result arrives.
     */
    override fun bindObjects() {
        setUpViews()
        viewModel.onViewLoaded()
        updateButtonState()
    }

    override fun bindObservers() {
        // Collection is tied to the view lifecycle: cancelled when the view stops and restarted on
        // the next start, so the adapter updates only while visible.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appPermissions.collect {
                    setPermissionsAdapter.update(it)
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, e.g. back from system settings, so a grant made outside
     * the app is caught here and leads straight to navigation.
     */
    override fun onResume() {
        super.onResume()
        Log.d(getTagName(), "onResume: checking notification permission = ${notificationPermissionManager.isGranted()}")
        Log.d(getTagName(), "onResume: areRequiredPermissionsGranted = ${permissionsCoordinator.areRequiredPermissionsGranted}")
        Log.d(getTagName(), "onResume: button enabled = ${binding.btnAllowPermission.isEnabled}")
        if (notificationPermissionManager.isGranted()) {
            Log.d(getTagName(), "Notification permission granted, handling...")
            handleNotificationPermissionGranted()
        }
        updateButtonState()
    }

    private fun updateButtonState() {
        val allPermissionsGranted = permissionsCoordinator.areRequiredPermissionsGranted
        Log.d(getTagName(), "updateButtonState: allPermissionsGranted = $allPermissionsGranted")
        // Inverted: the button is enabled only while a required permission is still missing; once
        // all are granted it is disabled.
        binding.btnAllowPermission.isEnabled = !allPermissionsGranted
        Log.d(getTagName(), "updateButtonState: button enabled = ${binding.btnAllowPermission.isEnabled}")
    }

    /**
     * Plain field, not saved in state, so it resets to false when the fragment is recreated.
     */
    private var isAskedXiaomiPermissions = false

    private fun setUpViews() {
        binding.rvAllowPermissions.adapter = setPermissionsAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts a new coordinator session once per fragment instance, before any grant is
        // recorded with setPermissionGrantedInSession.
        permissionsCoordinator.newSession()
    }

    /**
     * Sets the flag first, so the next click goes to the standard request even if every attempt
     * below fails. Each MIUI editor activity is tried in turn with the package name as an extra;
     * an exception such as a missing activity falls through to the next, and the generic app
     * details screen is the last resort.
     */
    private fun openXiaomiSettings() {
        isAskedXiaomiPermissions = true
        try {
            Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", requireContext().packageName)
                startActivity(this)
            }
        } catch (e: Exception) {
            Log.w(
                getTagName(),
                "Error XIAOMI permissions com.miui.security center PermissionsEditorActivity: ${e.printStackTrace()}"

            )
            try {
                Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", requireContext().packageName)
                    startActivity(this)
                }
            } catch (e: Exception) {
                Log.w(
                    getTagName(),
                    "Error XIAOMI permissions com.miui.security center AppPermissionsEditorActivity: ${e.printStackTrace()}"

                )
                try {
                    Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                        setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionAdditionalActivity"
                        )
                        putExtra("extra_pkgname", requireContext().packageName)
                        startActivity(this)
                    }
                } catch (e: Exception) {
                    Log.w(
                        getTagName(),
                        "Error XIAOMI permissions com.miui.security center PermissionAdditionalActivity: ${e.printStackTrace()}"

                    )
                    try {
                        // Last fallback: the standard app details screen, addressed by a package:
                        // URI; a failure here is only logged.
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = "package:${requireContext().packageName}".toUri()
                            startActivity(this)
                        }
                    } catch (e: Exception) {
                        Log.w(
                            getTagName(),
                            "Error XIAOMI permissions ACTION_APPLICATION_DETAILS_SETTINGS: ${e.printStackTrace()}"
                        )
                    }
                }
            }
        }
    }

    /**
     * Assigned in verifyPermissionsListeners from bindListener; the click handler reads it, so
     * that registration has to run before the button can be clicked.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    private fun verifyPermissionsListeners() {
        // Used only on a full grant: the view model is told first, then the flow goes on to
        // notification access.
        val handlePermissionsGranted = {
            Log.d(getTagName(), "onPermissionsGranted callback called")
            viewModel.onPermissionsGranted()
            requestNotificationPermission()
        }
        
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                Log.d(getTagName(), "Permission result received: $permissions")
                Log.d(getTagName(), "All permissions granted: ${permissions.values.all { it }}")

                // send analytics for permissions granted automatically
                analytics.sendPermissionAccept(
                    permissionsCoordinator.autoGrantedPermissions
                )

                // send analytics for permissions granted in this session
                analytics.sendPermissionAccept(
                    permissionsCoordinator.isPermissionGrantedInSession(permissions)
                )

                // Recorded after both analytics calls, so isPermissionGrantedInSession above still
                // sees the session as it was before this result.
                permissionsCoordinator.setPermissionGrantedInSession(permissions)

                // An empty result map counts as success and goes on to notification access. Any
                // single false value shows the dialog, e.g. two permissions where one is false.
                if (permissions.isNotEmpty() && !permissions.values.all { it }) {
                    Log.d(getTagName(), "Some permissions denied, showing settings dialog")
                    showSettingsDialog()
                    // Refreshed in both branches so the button reflects what the coordinator now
                    // reports.
                    updateButtonState()
                } else {
                    Log.d(getTagName(), "All standard permissions granted, calling onPermissionsGranted")
                    handlePermissionsGranted()
                    updateButtonState()
                }
            }
    }

    private fun actionsListeners() {
        with(binding) {
            btnAllowPermission.setOnClickListener {
                Log.d(getTagName(), "Allow Permission button clicked")
                Log.d(getTagName(), "isAskedXiaomiPermissions: $isAskedXiaomiPermissions")
                Log.d(getTagName(), "isManufacturerXiaomi: ${BuildUtils.isManufacturerXiaomi()}")
                Log.d(getTagName(), "isBackgroundStartActivityPermissionGranted: ${requireContext().isBackgroundStartActivityPermissionGranted()}")
                Log.d(getTagName(), "areRequiredPermissionsGranted: ${permissionsCoordinator.areRequiredPermissionsGranted}")
                Log.d(getTagName(), "notificationPermissionManager.isGranted: ${notificationPermissionManager.isGranted()}")
                // The Xiaomi screen is chosen only when all three hold: not asked yet in this
                // instance, the manufacturer check passes, and background start is not granted;
                // otherwise the coordinator chooses and launches the permissions.
                if (!isAskedXiaomiPermissions && BuildUtils.isManufacturerXiaomi() && !requireContext().isBackgroundStartActivityPermissionGranted()) {
                    Log.d(getTagName(), "Opening Xiaomi settings")
                    openXiaomiSettings()
                } else {
                    Log.d(getTagName(), "Requesting standard permissions")
                    permissionsCoordinator.requestPermissions(requestPermissionLauncher)
                }
            }
        }
    }

    private fun showSettingsDialog() {
        showAlertDialog(
            title = getString(com.torteren.contact.call.phonecontact.R.string.need_permissions),
            message = getString(com.torteren.contact.call.phonecontact.R.string.description_go_to_settings),
            positiveTitle = getString(com.torteren.contact.call.phonecontact.R.string.go_to_settings),
            negativeTitle = getString(com.torteren.contact.call.phonecontact.R.string.cancel),
            onPositiveAction = {
                try {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data =
                            Uri.fromParts("package", requireContext().packageName, null)
                        // Started with a request code, so the result comes back through
                        // onActivityResult.
                        startActivityForResult(
                            this,
                            RESULT_SYSTEM_PERMISSIONS_SETTINGS
                        )
                    }
                } catch (e: Exception) {
                    Log.w(
                        getTagName(),
                        "Error open device permissions ACTION_APPLICATION_DETAILS_SETTINGS: ${e.printStackTrace()}"
                    )
                }
            },
        )
    }

    private fun navigationHandler() {
        with(SetPermissionsFragmentDirections) {
            try {
                val direction =
                    when (navigationAccessCoordinator.getNextNavigation(AccessNavigationStep.PERMISSIONS)) {
                        AccessNavigationStep.GET_STARTED -> SetPermissionsFragmentDirections.goToGetStarted()
                        AccessNavigationStep.LANGUAGE -> {
                            // Onboarding is marked done on the paths to the language screen and home.
                            viewModel.setOnboardingDone()
                            SetPermissionsFragmentDirections.goToSelectLanguage(false)
                        }
                        AccessNavigationStep.SET_AS_DEFAULT -> SetPermissionsFragmentDirections.goToSetAsDefault()
                        AccessNavigationStep.HOME -> {
                            viewModel.setOnboardingDone()
                            SetPermissionsFragmentDirections.goToHome()
                        }
                        else -> null
                    }
                // Navigation errors, such as an action missing from the current destination, are
                // caught below and only logged.
                direction?.let { findNavController().navigate(it) }
            } catch (e: Exception) {
                Log.e(getTagName(), "Error navigationHandler: ${e.printStackTrace()}")
            }
        }
    }


    override fun bindListener() {
        verifyPermissionsListeners()
        actionsListeners()
        bindBackButtonFinish()
    }
    
    /**
     * True when this app's package is among the enabled notification listener packages.
     */
    fun hasNotificationAccess(): Boolean {
        return NotificationManagerCompat.getEnabledListenerPackages(requireContext())
            .contains(requireContext().packageName)
    }

    /**
     * When not yet granted, the settings request is opened and polling begins; otherwise the grant
     * is handled at once and the screen navigates.
     */
    private fun requestNotificationPermission() {
        Log.d(getTagName(), "requestNotificationPermission: isGranted = ${notificationPermissionManager.isGranted()}")
        if (!notificationPermissionManager.isGranted()) {
            Log.d(getTagName(), "Opening notification settings...")
            notificationPermissionManager.requestNotification()
            startNotificationPermissionMonitoring()
        } else {
            Log.d(getTagName(), "Notification permission already granted, proceeding...")
            handleNotificationPermissionGranted()
        }
    }

    /**
     * Uses the fragment's lifecycleScope, not the view's. While resumed, checks every 200 ms up to
     * 50 times, about 10 seconds, and repeatOnLifecycle restarts the block with the counter at
     * zero each time the fragment resumes again.
     */
    private fun startNotificationPermissionMonitoring() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                var attempts = 0
                while (attempts < 50 && !notificationPermissionManager.isGranted()) {
                    delay(200)
                    attempts++
                }
                
                // After the loop it could be a timeout, so the grant is checked once more before
                // handling it.
                if (notificationPermissionManager.isGranted()) {
                    handleNotificationPermissionGranted()
                }
            }
        }
    }

    /**
     * Recorded under the key notification_access_permission, first for analytics against the
     * session state, then in the session itself, and only then does the screen navigate.
     */
    private fun handleNotificationPermissionGranted() {
        Log.d(getTagName(), "handleNotificationPermissionGranted: processing notification permission grant")
        analytics.sendPermissionAccept(
            permissionsCoordinator.isPermissionGrantedInSession(
                mapOf("notification_access_permission" to true)
            )
        )
        permissionsCoordinator.setPermissionGrantedInSession(mapOf("notification_access_permission" to true))
        Log.d(getTagName(), "handleNotificationPermissionGranted: calling navigationHandler")
        navigationHandler()
    }

    /**
     * Reached through the deprecated activity-result path used by showSettingsDialog and, by its
     * request code, by the notification manager.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This request code is passed on to notificationPermissionManager, and it does its own
        // result handling.
        if (requestCode == NotificationPermissionManager.ACTION_MANAGE_NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // The manager handles its own result first; the grant check after it decides whether
            // to navigate.
            notificationPermissionManager.onActivityResult(requestCode, resultCode, data)
            
            // Если разрешение получено, переходим дальше
            if (notificationPermissionManager.isGranted()) {
                handleNotificationPermissionGranted()
            }
        }
    }
}
