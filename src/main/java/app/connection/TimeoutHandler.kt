/*
 * Posts a TIMEOUT event status after the given delay unless the scope was cancelled first.
 */
package app.connection

import connection.state.ConnectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TimeoutHandler(
    private val timeoutMillis: Long, private val viewModel: ConnectionViewModel
) {

    suspend fun run(scope: CoroutineScope) {

        delay(timeoutMillis)
        // A cancelled scope returns here without posting anything.
        if (!scope.isActive) return
        viewModel.setStatus(EventReceived(ConnectionEvent.TIMEOUT))
    }
}
