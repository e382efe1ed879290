// Stand-in for the measurement SDK's log channel (not served): writes to the Android log under its priority.
package measurement

import android.util.Log

class LogChannel(private val priority: Int) {
    fun message(message: String?) {
        Log.println(priority, "FA", message ?: "")
    }

    fun messageWithArg(message: String?, arg: Any?) = message("$message $arg")

    fun messageWithTwoArgs(message: String?, first: Any?, second: Any?) = message("$message $first, $second")

    fun messageWithThreeArgs(message: String?, first: Any?, second: Any?, third: Any?) =
        message("$message $first, $second, $third")
}
