package com.milavia.aftercall.configuration.di

import android.content.Context
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/**
 * Class to configure the koin dependency injection.
 * */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object ACKoin {

    private var koinApplication: KoinApplication? = null
    private var isInitialize = false

    /**
     * Define if koin instance is initialize or not.
     * */
    fun isKoinInitialize() = this.isInitialize && this.koinApplication != null

    /**
     * To give to other modules the koin reference.
     * */
    fun getKoin(): Koin = this.koinApplication?.koin
        ?: throw UninitializedPropertyAccessException("lateinit property koinApplication has not been initialized")

    /**
     * To initialize koin dependency for this library.
     * */
    fun initialize(context: Context) {
        // Reuses a Koin application the host app may already have started, so the library does not
        // start a second global one. The context and fragment factory apply only when it is
        // started here.
        this.koinApplication = GlobalContext.getKoinApplicationOrNull() ?: GlobalContext.startKoin {
            androidContext(context)
            fragmentFactory()
        }
        // The library modules are loaded into whichever application was chosen. The flag is set
        // only after they are loaded, so isKoinInitialize stays false until then.
        this.koinApplication?.let {
            startKoinConfiguration(it)
            this.isInitialize = true
            ACLogger.logInfo("Koin for after call library initialized", this.getTagName())
        }
    }

    /**
     * To start configure this library modules.
     * */
    private fun startKoinConfiguration(koinApplication: KoinApplication) {
        koinApplication.modules(
            acCommonsModule, acDataModule, acDomainModule, acPresentationModule
        )
    }
}
