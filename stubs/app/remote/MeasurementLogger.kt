// Stand-in for measurement-library internals (not served): a logger with a warning level.
package app.remote

import android.util.Log

class MeasurementLogger {
    class Level(private val priority: Int) {
        fun log(message: String, arg: Any?) {
            Log.println(priority, "FA", "$message: $arg")
        }
    }

    val warn = Level(Log.WARN)
}
