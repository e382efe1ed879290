// Stand-in for the crash-reporting SDK's client (not served here): it keeps the logged lines and writes them to the log.
package n3

import android.util.Log

class d {
    @JvmField
    val a = Core()

    val core: Core get() = a

    class Core {
        val lines = mutableListOf<String>()

        fun c(message: String) {
            lines.add(message)
            Log.i("CrashLog", message)
        }

        fun log(message: String) = c(message)
    }
}
