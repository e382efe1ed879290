// Stand-in for a library's main-thread poster (internal).
package app.threading

import android.os.Handler
import android.os.Looper

object MainThread {
    @JvmStatic
    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
