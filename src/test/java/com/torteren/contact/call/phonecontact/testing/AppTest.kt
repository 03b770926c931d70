/*
 * Base for Robolectric tests that drive the whole app as a user would. Before each test the host
 * providers and keystore are registered and no notification listener is enabled. A test then
 * usually calls returningUser and startMain (or openContacts) and acts through the OnScreen
 * helpers, which call idle after every tap and every typed text. Background work moves forward
 * through waitFor and waitUntil, which sleep in real time and advance the main looper's clock in
 * 50 ms steps. After each test, stopApp clears the static singletons that survive in the sandbox,
 * so the next test starts ContactApp afresh.
 */
package com.torteren.contact.call.phonecontact.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.torteren.contact.call.phonecontact.app.di.ContactsKoinDI
import com.torteren.contact.call.phonecontact.app.services.NotificationListenerService
import com.torteren.contact.call.phonecontact.domain.models.Language
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** Robolectric boots ContactApp from the manifest with the host's stand-ins registered, as the launcher does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic fun hostKeyStore() = HostStandIns.registerKeyStore()

        /**
         * Runs every main-looper task whose time has come, without moving the looper's clock
         * forward.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lets the app's background threads and the main looper's clock run for [ms]. */
        fun waitFor(ms: Long) = repeat((ms / 50).toInt()) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        /** Like [waitFor], until [done] holds (at most [ms]): background work is slower on a loaded machine. */
        fun waitUntil(ms: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + ms
            // done is checked before each 50 ms step, so the wait can run one step past ms. On
            // timeout it returns without failing, and the caller's own assertion reports the
            // failure.
            while (!done() && System.currentTimeMillis() < end) waitFor(50)
        }
    }

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    /** No listener enabled yet, as the host reports it ("": NotificationManagerCompat's static cache reads it anew). */
    @Before fun host() {
        HostStandIns.register()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
    }

    /**
     * Each test is a new process: Koin stops, and what outlives stopKoin in the sandbox's statics is forgotten (Koin's
     * last application, which ContactsKoinDI would reuse, ContactsKoinDI's own flag, the LocalBroadcastManager that
     * holds the application it was first asked with and the receivers ContactApp registered, and Material's
     * SnackbarManager, whose snackbar still showing at the end would hold back every later one).
     */
    @After fun stopApp() {
        stopKoin()
        // These private static fields are looked up by name, so getDeclaredField throws
        // NoSuchFieldException if a library or ContactsKoinDI renames one.
        GlobalContext::class.java.getDeclaredField("_koinApplication").apply { isAccessible = true }.set(null, null)
        ContactsKoinDI::class.java.getDeclaredField("isInitialize").apply { isAccessible = true }.setBoolean(null, false)
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // SnackbarManager is reached through Class.forName and is read by name only.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The state a user leaves behind after the first-run flow: permissions granted, listener enabled, choices saved. */
    protected fun returningUser() {
        // The permissions come from the merged manifest. The !! fails the test if the manifest
        // requests none.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        shadowOf(app).grantPermissions(*requested)
        // The flattened component name of NotificationListenerService is what the app finds when
        // it asks whether its listener is enabled.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListenerService::class.java).flattenToString())
        // The use case is resolved from the global Koin context, so Koin must already have been
        // started by the application.
        get<UpdatePreferencesUseCase>(UpdatePreferencesUseCase::class.java).apply {
            updateIsFirstLaunch(false)
            updateIsSetAsDefaultShown(true)
            updateSelectedLanguage(Language("language_english", "en", "ic_flag_english"))
        }
    }

    /**
     * setup() takes the activity through create, start, postCreate and resume, and makes it
     * visible. idle() then runs the tasks that were posted during those steps.
     */
    protected fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /** A returning user on home, showing the contacts tab. */
    protected fun openContacts(): MainActivity {
        returningUser()
        val activity = startMain().get()
        waitFor(1500)
        // tap matches "nav_contacts" by id name, since find accepts an id name as well as text.
        tap("nav_contacts")
        waitFor(500)
        return activity
    }

    /** The next activity the app asked the system for (another app's screen). */
    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
