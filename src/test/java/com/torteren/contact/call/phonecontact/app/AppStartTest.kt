package com.torteren.contact.call.phonecontact.app

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.testing.HostStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun host() = HostStandIns.registerKeyStore()
    }

    @After fun tearDown() { stopKoin() }

    @Test fun launcherActivityHostsTheNavGraphOnTheSplashScreen() {
        HostStandIns.register()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ContactApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        assertEquals(R.id.navigation_splash, host.navController.currentDestination?.id)
        assertEquals(app.getString(R.string.app_name), activity.findViewById<TextView>(R.id.txt_logo_title).text.toString())
    }
}
