// Stand-in for the measurement SDK's service host (not served): its logger with one channel per level.
package measurement

import android.util.Log

open class ServiceHost {
    private val logger = Logger()

    fun zzj(): Logger = logger

    class Logger {
        @JvmField val debug = LogChannel(Log.DEBUG)
        @JvmField val error = LogChannel(Log.ERROR)
        @JvmField val errorForService = LogChannel(Log.ERROR)
        @JvmField val internalError = LogChannel(Log.ERROR)
        @JvmField val warn = LogChannel(Log.WARN)
        @JvmField val warnForService = LogChannel(Log.WARN)
        @JvmField val internalWarn = LogChannel(Log.WARN)
        @JvmField val verbose = LogChannel(Log.VERBOSE)
        @JvmField val info = LogChannel(Log.INFO)
    }
}
