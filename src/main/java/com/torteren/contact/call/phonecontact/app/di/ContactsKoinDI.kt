/*
 * Starts a global Koin application, or reuses one that is already running, then loads the app,
 * data, domain and presentation modules into it and records that setup finished. initialize must
 * run before getKoin, because getKoin reads a lateinit field that throws until it is assigned.
 */
package com.torteren.contact.call.phonecontact.app.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

object ContactsKoinDI {
    private lateinit var koinApplication: KoinApplication
    private var isInitialize = false

    fun getKoin(): Koin {
        return koinApplication.koin
    }

    /**
     * Both checks must hold. isInitialize is set only after the modules load, so if loading
     * throws, this stays false even though the application field is assigned.
     */
    fun isKoinInitialize() = isInitialize && ::koinApplication.isInitialized

    fun initialize(context: Context) {

        // An already started global Koin is kept as is; only a fresh start installs the Android
        // logger, the given context and Koin's fragment factory.
        val koin = GlobalContext.getKoinApplicationOrNull() ?: GlobalContext.startKoin {
            androidLogger()
            androidContext(context)
            fragmentFactory()
        }

        koinApplication = koin
        startKoinConfiguration(koin)
        isInitialize = true
    }

    private fun startKoinConfiguration(koin: KoinApplication) {
        koin.modules(appModule, dataModule, domainModule, presentationModule)
    }
}
