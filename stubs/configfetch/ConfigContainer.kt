// Stand-in for Remote Config's config container (firebase-config is not served): the values and when they were fetched.
package configfetch

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class ConfigContainer private constructor(
    @JvmField val configs: JSONObject,
    @JvmField val fetchTime: Long
) {
    class Builder {
        @JvmField
        var configs = JSONObject()

        @JvmField
        var fetchTime = 0L

        fun build(): ConfigContainer = ConfigContainer(configs, fetchTime)
    }

    /** One stored container (fetched, active or defaults). */
    class Cache {
        @Volatile
        var value: ConfigContainer? = null
            private set

        /**
         * The container is held only in memory, unlike Remote Config's ConfigCacheClient, which
         * also writes it to a file on disk.
         */
        fun put(container: ConfigContainer): Task<ConfigContainer> {
            value = container
            return Tasks.forResult(container)
        }

        fun get(): Task<ConfigContainer?> = Tasks.forResult(value)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
