/*
 * Wraps WsEventsHandler.connect in a suspend function object for launching in a coroutine; connect
 * returns at once unless the handler was attached.
 */
package W4

import X4.WsEventsHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Connects [adapter] to its device; the result arrives on the adapter's connection status. */
class StartConnectionTask(
    private val adapter: WsEventsHandler,
    private val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.connect()
    }
}
