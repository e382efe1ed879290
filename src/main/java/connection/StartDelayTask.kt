/*
 * A suspend lambda that delays START_DELAY_MS, 2000 ms, then calls session.start(); cancelling its
 * coroutine during the delay skips the start.
 */
package connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Waits 2 s after the socket opened ("Connected. Waiting 2.0 secs"), then starts [session]. */
class StartDelayTask(
    private val session: SocketSession,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(START_DELAY_MS)
        session.start()
    }

    companion object {
        const val START_DELAY_MS = 2000L
    }
}
