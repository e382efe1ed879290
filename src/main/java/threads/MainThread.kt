/*
 * Queues Runnables on the main looper through one Handler built on first use; posting queues even
 * when already on the main thread.
 */
package threads

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [task] on the main thread. */
    @JvmStatic
    fun run(task: Runnable) {
        handler.post(task)
    }
}
