package com.torteren.contact.call.phonecontact.app

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import com.torteren.contact.call.phonecontact.R
import com.torteren.contact.call.phonecontact.domain.useCases.UpdatePreferencesUseCase
import com.torteren.contact.call.phonecontact.presentation.commons.models.SelectTheme
import com.torteren.contact.call.phonecontact.presentation.main.MainActivity
import com.torteren.contact.call.phonecontact.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get

class AppStartTest : AppTest() {

    @Test fun launcherActivityHostsTheNavGraphOnTheSplashScreen() {
        assertTrue(app is ContactApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = startMain(launch).get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        assertEquals(R.id.navigation_splash, host.navController.currentDestination?.id)
        assertEquals(app.getString(R.string.app_name), activity.findViewById<TextView>(R.id.txt_logo_title).text.toString())
    }

    @Test fun theSavedThemeIsAppliedWhenTheAppStarts() {
        get<UpdatePreferencesUseCase>(UpdatePreferencesUseCase::class.java).updateSelectedThemeApp(SelectTheme.DARK)
        (app as ContactApp).onCreate()   // the next start of the process, on the same storage
        try {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
