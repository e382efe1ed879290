/*
 * Sends blocks to one shared thread pool.
 */
package app.util

import java.util.concurrent.Executors

/** Runs work off the main thread. */
object ThreadUtils {
    /**
     * A cached pool reuses idle threads and creates new ones when all threads are busy.
     */
    private val executor = Executors.newCachedThreadPool()

    fun runInBackground(block: () -> Unit) {
        executor.execute(block)
    }
}
