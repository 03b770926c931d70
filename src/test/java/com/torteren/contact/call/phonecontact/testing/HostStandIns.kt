/*
 * Installs what the app needs from the host before it runs: the AndroidKeyStore JCA provider and
 * the contacts, call-log and SIM content providers under their platform authorities. register can
 * be called in every test without installing anything twice, and unregisterKeyStore undoes the
 * keystore part and empties its keys.
 */
package com.torteren.contact.call.phonecontact.testing

import android.content.ContentProvider
import android.provider.CallLog
import android.provider.ContactsContract
import androidhost.AndroidKeyStoreStandIn
import androidhost.CallLogProviderStandIn
import androidhost.ContactsProviderStandIn
import androidhost.SimContactsProviderStandIn
import java.security.Security
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The host's part that Robolectric lacks: the "AndroidKeyStore" JCA provider and the contacts, call-log and SIM
 * (content://icc/adn) providers, under their real names. Call [register] before the app starts (launcher, tests).
 */
object HostStandIns {

    fun register() {
        registerKeyStore()
        registerProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        registerProvider(CallLogProviderStandIn::class.java, CallLog.AUTHORITY)
        registerProvider(SimContactsProviderStandIn::class.java, SimContactsProviderStandIn.AUTHORITY)
    }

    /** Once per app: a second call finds the stand-in already serving the authority and leaves it. */
    private fun registerProvider(providerClass: Class<out ContentProvider>, authority: String) {
        val client = RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient(authority)
        // localContentProvider is the provider object itself when it runs in this process. use
        // closes the client. When no provider serves the authority, the client is null and the
        // result is false.
        val present = client?.use { providerClass.isInstance(it.localContentProvider) } ?: false
        if (!present) Robolectric.setupContentProvider(providerClass, authority)
    }

    /**
     * JCA providers are JVM-wide and outlive Robolectric's sandboxes: one installed from another sandbox (another
     * class loader) is replaced, ours is kept. Added last, as Android adds its own, so the default providers still
     * serve "AES" and "AES/GCM/NoPadding" to everyone else. Needs no application, so it can run before the app starts.
     */
    fun registerKeyStore() {
        val installed = Security.getProvider(AndroidKeyStoreStandIn.NAME)
        if (installed is AndroidKeyStoreStandIn) return
        if (installed != null) {
            // The same class name loaded by another sandbox's class loader gets replaced. A
            // provider named AndroidKeyStore with a different class is left alone, and in that
            // case ours is not installed.
            if (installed.javaClass.name != AndroidKeyStoreStandIn::class.java.name) return
            Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        }
        // The position is one past the last provider, so ours is appended at the end. For example,
        // with 9 providers it goes in at position 10.
        Security.insertProviderAt(AndroidKeyStoreStandIn(), Security.getProviders().size + 1)
    }

    /** Removes the keystore provider and forgets its keys. */
    fun unregisterKeyStore() {
        // Only a provider whose class name matches is removed. The keys are cleared in every case.
        if (Security.getProvider(AndroidKeyStoreStandIn.NAME)?.javaClass?.name == AndroidKeyStoreStandIn::class.java.name) {
            Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        }
        AndroidKeyStoreStandIn.clearKeys()
    }
}
