// Stand-in: a library helper that runs a task on the main thread.
package threading

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
