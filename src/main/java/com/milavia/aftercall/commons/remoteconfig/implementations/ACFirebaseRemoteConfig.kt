/*
 * Exposes the remote `ac_manager` flag through `ACRemoteConfig`, backed by Firebase Remote Config.
 * Construction sets a one-hour minimum fetch interval, registers `false` as the flag's default,
 * then starts a fetch-and-activate whose outcome is only logged. `acManager` reads the active
 * value on each access, so it reports the default until a fetched value has been activated.
 */
package com.milavia.aftercall.commons.remoteconfig.implementations

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.milavia.aftercall.commons.ACLogger
import com.milavia.aftercall.commons.remoteconfig.ACRemoteConfig
import com.milavia.aftercall.presentation.commons.extensions.getTagName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ACFirebaseRemoteConfig(
    private val remoteConfig: FirebaseRemoteConfig
) : ACRemoteConfig, KoinComponent {

    companion object {
        private const val AC_MANAGER = "ac_manager"
    }

    /**
     * Read from the active config on every access rather than cached, so callers see the new value
     * once activation completes.
     */
    override val acManager: Boolean
        get() = remoteConfig.getBoolean(AC_MANAGER)

    /**
     * Resolved lazily by Koin on first use, which here is the completion listener.
     */
    private val logger: ACLogger by inject()

    init {
        val configSettings = remoteConfigSettings {
            // 3600 seconds is one hour; fetches requested sooner are served from the cached
            // config.
            minimumFetchIntervalInSeconds = 3600
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(
            mapOf(
                AC_MANAGER to false
            )
        )

        // Not awaited, so the constructor returns before the fetch completes.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // For a successful fetchAndActivate, true means fetched values were activated;
                    // false means the active config was already current.
                    val updated = task.result
                    logger.logDebug(updated.toString(), this.getTagName())
                } else {
                    logger.logError("Fetch FAIL", this.getTagName())
                }
            }
    }
}
