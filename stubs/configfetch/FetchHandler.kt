// Stand-in for Remote Config's fetch handler (firebase-config is not served). There is no config server here:
// [template] stands for the server's template (null: the server has none and a fetch fails).
package configfetch

import android.content.SharedPreferences
import java.util.concurrent.Executor

class FetchHandler(
    @JvmField val executor: Executor,
    prefs: SharedPreferences
) {
    @JvmField
    val metadata = Metadata(prefs)

    @JvmField
    val customHeaders: Map<String, String> = HashMap()

    @JvmField
    val fetchedCache = ConfigContainer.Cache()

    @Volatile
    @JvmField
    var template: Map<String, String>? = null

    /** The stored settings and the last fetch time. */
    class Metadata(@JvmField val prefs: SharedPreferences)

    companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L

        /** The back-off steps after a throttled fetch, in minutes. */
        @JvmField
        val BACKOFF_DURATIONS = intArrayOf(2, 4, 8, 16, 32, 64, 128, 256)
    }
}
