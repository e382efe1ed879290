// Stand-in for Remote Config (firebase-config is not served): fetched, active and default values; a value comes from
// the active config (source 2), else the defaults (source 1), else it is static (source 0, "").
package remoteconfig

import android.content.Context
import configfetch.ConfigContainer
import configfetch.FetchHandler
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RemoteConfig(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

    @JvmField
    val fetchHandler = FetchHandler(executor, this.context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE))

    @JvmField
    val activatedCache = ConfigContainer.Cache()

    @JvmField
    val defaultsCache = ConfigContainer.Cache()

    fun getValue(key: String): Value {
        activatedCache.value?.configs?.optString(key, null)?.let { return Value(it, 2) }
        defaultsCache.value?.configs?.optString(key, null)?.let { return Value(it, 1) }
        return Value("", 0)
    }

    class Value(private val value: String, @JvmField val source: Int) {
        fun asString(): String = value
    }
}
