/*
 * Closes one discovery loop once every task is done, then either stops discovery and releases the
 * multicast lock or reports the loop and starts another.
 */
package app.search

class RetryDiscoveryLoopTask(
    private val manager: ServiceDiscoveryManager
) {
    suspend fun run() {
        // While any discovery task is still running, this returns without counting a loop.
        if (manager.discoveryTasks.any { !it.isDone }) return
        // Cleared first because runAllTasks returns at once while isActive is set.
        manager.isActive = false
        val loops = ++manager.loopCount
        println("loop ended! Curr loops: $loops")
        val maxLoops = manager.maxLoops
        // A negative maxLoops never stops here; with 3, the third finished loop makes loopCount 3
        // and stops, and 0 stops after the first loop.
        if (maxLoops >= 0 && manager.loopCount >= maxLoops) {
            manager.stop()
            manager.releaseMulticastLock()
        } else {
            val listener = manager.listener
            listener?.onLoopEnded(manager.loopCount)
            manager.runAllTasks()
        }
    }
}
