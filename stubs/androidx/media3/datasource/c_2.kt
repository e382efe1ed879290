// Stand-in: an obfuscated Remote Config lambda (case, config, settings); case 2 stores the minimum fetch interval.
package androidx.media3.datasource

import changes.ConfigSettings
import remoteconfig.RemoteConfig
import java.util.concurrent.Callable

class c_2(private val case: Int, private val config: Any?, private val settings: Any?) : Callable<Any?> {
    override fun call(): Any? {
        val remoteConfig = config as RemoteConfig
        // Ignores case; Remote Config also stores the fetch timeout here.
        remoteConfig.fetchHandler.metadata.prefs.edit()
            .putLong("minimum_fetch_interval_in_seconds", (settings as ConfigSettings).minimumFetchIntervalSeconds)
            .commit()
        return null
    }
}
