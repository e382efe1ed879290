/*
 * Holds a session's optional parent, its coroutine scope and a started flag that only start sets.
 */
package connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A TV web-socket session. A child session runs in its [parent]'s scope; once its socket is open
 * it is started after a short wait ([StartDelayTask]), and [startJob] holds that wait.
 */
open class SocketSession(
    @JvmField val parent: SocketSession? = null,
    private val scope: CoroutineScope? = null,
) {
    @JvmField
    var startJob: Job? = null

    /**
     * The setter is private and start only sets it true, so within this class it never returns to
     * false.
     */
    var isStarted = false
        private set

    fun getScope(): CoroutineScope? = scope

    /** Starts the session. */
    open fun start() {
        isStarted = true
    }
}
