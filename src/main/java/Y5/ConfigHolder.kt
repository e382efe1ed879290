/*
 * Keeps the mode and flag given at construction plus a config set later; loadConfig makes a new
 * source on each call.
 */
package Y5

import e4.ConfigSource

/** Holds the remote configuration the external-TV list reads. */
class ConfigHolder(val mode: Int, val flag: Boolean) {
    var config: Any? = null

    companion object {
        @JvmStatic
        fun loadConfig(): Any = ConfigSource()
    }
}
