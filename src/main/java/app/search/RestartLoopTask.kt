/*
 * Either continues or ends discovery, depending on one flag.
 */
package app.search

/**
 * Resumes [manager]'s discovery when [start] is true (counting the loop that ended and running the
 * next one); otherwise stops it and releases the multicast lock.
 */
class RestartLoopTask(
    private val manager: ServiceDiscoveryManager,
    private val start: Boolean
) {
    suspend fun run() {
        if (start) {
            RetryDiscoveryLoopTask(manager).run()
        } else {
            manager.stop()
            // The lock is released only after discovery stops, so it stays held for as long as
            // discovery runs.
            manager.releaseMulticastLock()
        }
    }
}
