// Stand-in: the measurement SDK's scion (obfuscated): its config, its id provider and its logger.
package app.remote

import android.util.Log

class o0_2(appId: String?) {
    @JvmField
    val x = Config()

    @JvmField
    val B = Logger()

    private val ids = Ids(appId)

    fun j(): Ids = ids

    /** The feature flags, each at its default unless set. */
    class Config {
        private val values = HashMap<String, Boolean>()

        fun set(flag: f2.v_2, value: Boolean) {
            values[flag.name] = value
        }

        fun Y0(appId: String?, flag: f2.v_2): Boolean = values[flag.name] ?: flag.defaultValue
    }

    class Ids(private val appId: String?) {
        fun U0(): String? = appId
    }

    /** The log channels: x errors, C warnings, G verbose. */
    class Logger {
        @JvmField val x = Channel(Log.ERROR)
        @JvmField val C = Channel(Log.WARN)
        @JvmField val G = Channel(Log.VERBOSE)
    }

    class Channel(private val priority: Int) {
        fun c(message: String, a: Any?) = log("$message: $a")

        fun d(message: String, a: Any?, b: Any?) = log("$message: $a, $b")

        fun e(message: String, a: Any?, b: Any?, c: Any?) = log("$message: $a, $b, $c")

        private fun log(line: String) {
            Log.println(priority, "FA", line)
        }
    }

    companion object {
        /** Checks that the logger exists. */
        @JvmStatic
        fun d(logger: Logger?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }
    }
}
